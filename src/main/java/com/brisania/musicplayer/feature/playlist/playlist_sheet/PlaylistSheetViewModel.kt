/*
 * Hilt-injected view model for the playlist sheet whose dispatch turns each PlaylistSheetAction
 * into a coroutine on viewModelScope with environment.scope in its context. Fetching, creating and
 * updating go to the environment, while a name change is written straight into the state;
 * PlaylistSheetState is the imported PlaylistState under another name.
 */
package com.brisania.musicplayer.feature.playlist.playlist_sheet

import androidx.lifecycle.viewModelScope
import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.playlist.PlaylistSheetEnvironment
import app.playlist.PlaylistSheetLoader
import app.playlist.PlaylistState as PlaylistSheetState

@HiltViewModel
class PlaylistSheetViewModel @Inject constructor(
    environment: PlaylistSheetEnvironment,
    state: PlaylistSheetState,
) : ViewModelState<PlaylistSheetState, Unit, PlaylistSheetAction, PlaylistSheetEnvironment>(
    state,
    environment
) {

    /**
     * The when covers every subtype of the sealed interface, so a new action fails to compile
     * until it gets a branch here; dispatch returns before any branch's work finishes.
     */
    override fun dispatch(action: PlaylistSheetAction) {
        when (action) {

            is PlaylistSheetAction.GetPlaylist -> viewModelScope.launch(environment.scope) {
                environment.getPlaylist(action.playlistID)
            }

            is PlaylistSheetAction.ChangePlaylistName -> viewModelScope.launch(environment.scope) {
                // Emits a copy of the state read at this moment with only playlistName replaced,
                // so every other field keeps the value it had then.
                val currentState = state.value
                mutableState.emit(
                    currentState.copy(
                        playlistName = action.name
                    )
                )
            }

            is PlaylistSheetAction.CreatePlaylist -> viewModelScope.launch(environment.scope) {
                environment.createPlaylist(action.name)
            }

            is PlaylistSheetAction.UpdatePlaylist -> viewModelScope.launch(environment.scope) {
                environment.updatePlaylist(action.playlist)
            }
        }
    }

    /**
     * Builds a PlaylistSheetLoader around this view model and invokes it at once, returning
     * whatever its invoke operator returns.
     */
    suspend fun loadPlaylistSheet() = PlaylistSheetLoader(this)()
}
