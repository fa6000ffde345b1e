/*
 * Hilt-injected view model for the playlist list that passes its environment and state to
 * ViewModelState.
 */
package com.brisania.musicplayer.feature.playlist.playlist_list

import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import playlist.Environment
import app.playlist.list.PlaylistListState
import app.playlist.list.PlaylistListLoader

@HiltViewModel
class PlaylistListViewModel @Inject constructor(
    environment: Environment,
    state: PlaylistListState,
) : ViewModelState<PlaylistListState, Unit, Any, Environment>(
    state,
    environment
) {
    /**
     * Returns the PlaylistListLoader built around this view model rather than the result of
     * invoking it, as loadPlaylistSheet does.
     */
    suspend fun loadPlaylistList() = PlaylistListLoader(this)
}
