/*
 * Hilt-injected view model for a single playlist screen that passes its environment and state to
 * ViewModelState and hands its work to helper objects built around the view model itself. load
 * starts a dispatch coroutine for a GetPlaylist request, while the two collect functions suspend
 * in the caller's coroutine.
 */
package com.brisania.musicplayer.feature.playlist.playlist

import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import environment.PlaylistEnvironment
import app.ui.playlist2.PlaylistState
import app.ui.playlist2.GetPlaylist
import app.ui.playlist2.PlaylistDispatchCoroutine
import app.ui.playlist2.PlaylistPlaylistCollector
import app.ui.playlist2.PlaylistSongsCollector
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@HiltViewModel
class PlaylistViewModel @Inject constructor(
    environment: PlaylistEnvironment,
    state: PlaylistState,
) : ViewModelState<PlaylistState, Unit, Any, PlaylistEnvironment>(
    state,
    environment
) {
    fun load(playlistId: Int) {
        // load returns at once; the GetPlaylist work runs in a coroutine launched on
        // viewModelScope with environment.scope added to its context, so each call starts a
        // separate coroutine.
        viewModelScope.launch(environment.scope) { PlaylistDispatchCoroutine(this@PlaylistViewModel, GetPlaylist(playlistId)).run() }
    }

    /**
     * Each call builds a new collector and suspends for as long as its collect call runs.
     */
    suspend fun collectPlaylistDetails() = PlaylistPlaylistCollector(this).collect()

    suspend fun collectPlaylistTracks() = PlaylistSongsCollector(this).collect()
}
