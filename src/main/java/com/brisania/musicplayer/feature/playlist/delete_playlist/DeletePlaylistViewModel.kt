/*
 * Drives the delete-playlist sheet. Each action launches one environment call on the environment's
 * dispatcher in viewModelScope, and loadDeletePlaylist copies every playlist the environment emits
 * into state. dispatch never writes state itself. A caller launches loadDeletePlaylist, then
 * dispatches GetPlaylist, and later passes the playlist now held in state to DeletePlaylist.
 */
package com.brisania.musicplayer.feature.playlist.delete_playlist

import androidx.lifecycle.viewModelScope
import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DeletePlaylistViewModel @Inject constructor(
    initialState: DeletePlaylistState,
    environment: DeletePlaylistEnvironment,
) : ViewModelState<DeletePlaylistState, Unit, DeletePlaylistAction, DeletePlaylistEnvironment>(
    initialState = initialState,
    environment = environment,
) {
    override fun dispatch(action: DeletePlaylistAction) {
        when (action) {
            is DeletePlaylistAction.GetPlaylist -> viewModelScope.launch(environment.dispatcher) {
                // The result isn't returned here; it reaches state only through
                // environment.playlist() in loadDeletePlaylist.
                environment.getPlaylist(action.playlistID)
            }
            is DeletePlaylistAction.DeletePlaylist -> viewModelScope.launch(environment.dispatcher) {
                environment.deletePlaylist(action.playlist)
            }
        }
    }

    /** Follows the playlist whose id was last dispatched. */
    suspend fun loadDeletePlaylist() {
        // Each emission replaces the whole playlist field in state.
        environment.playlist().collect { playlist -> setState { copy(playlist = playlist) } }
    }
}
