/*
 * Holds the song selector's state: each action is forwarded to its matching environment call, and
 * three suspend collectors feed the state. Every action runs in its own coroutine on
 * viewModelScope with environment.dispatcher, so calls are not ordered against each other and stop
 * when the view model is cleared.
 */
package com.brisania.musicplayer.feature.song_selector

import base.ViewModelState
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import obrefen.ui.ObreFenState
import obrefen.ObreFenEnvironment
import obrefen.ui.QueryObserverCoroutine
import obrefen.ui.SelectedSongObserverCoroutine
import obrefen.ui.SongsObserverCoroutine
import kotlinx.coroutines.launch

@HiltViewModel
class ObreFenViewModel @Inject constructor(
    initialState: ObreFenState,
    environment: ObreFenEnvironment,
) : ViewModelState<ObreFenState, Unit, ObreFenAction, ObreFenEnvironment>(
    initialState = initialState,
    environment = environment,
) {
    override fun dispatch(action: ObreFenAction) {
        // The when covers all five cases of the sealed ObreFenAction, so a new action type needs a
        // new branch here.
        when (action) {
            is ObreFenAction.Search -> viewModelScope.launch(environment.dispatcher) {
                environment.search(action.query)
            }

            is ObreFenAction.AddSong -> viewModelScope.launch(environment.dispatcher) {
                // An add quickly followed by a remove of the same song launches two coroutines
                // that may reach the environment in either order.
                environment.addSong(action.song)
            }

            is ObreFenAction.RemoveSong -> viewModelScope.launch(environment.dispatcher) {
                environment.removeSong(action.song)
            }

            is ObreFenAction.GetPlaylist -> viewModelScope.launch(environment.dispatcher) {
                environment.getPlaylist(action.playlistID)
            }

            is ObreFenAction.SetObreFenType -> viewModelScope.launch(environment.dispatcher) {
                environment.setObreFenType(action.type)
            }
        }
    }

    // The factory starts the three observers: query, songs by query, songs of the playlist.
    suspend fun collectSelectorOne() = QueryObserverCoroutine(this).observe()
    /**
     * Each collector suspends while it observes; they must be launched separately, since calling
     * them in turn starts the next only when the previous returns.
     */
    suspend fun collectSelectorTwo() = SelectedSongObserverCoroutine(this).observe()
    suspend fun collectSelectorThree() = SongsObserverCoroutine(this).observe()
}
