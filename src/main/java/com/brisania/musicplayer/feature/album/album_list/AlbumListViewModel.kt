/*
 * Album list ViewModel that copies each album list emitted by its environment into its state.
 */
package com.brisania.musicplayer.feature.album.album_list

import albumlist.AlbumListEnvironment
import app.album.AlbumListState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.ViewModelState

@HiltViewModel
class AlbumListViewModel @Inject constructor(
    initialState: AlbumListState,
    environment: AlbumListEnvironment
) :
    ViewModelState<AlbumListState, Unit, Unit, AlbumListEnvironment>(
        initialState = initialState,
        environment = environment
    ) {
    /** Follows the environment's grouped and sorted albums. */
    suspend fun loadAlbumList() {
        // collect returns only when the flow completes, so the caller's coroutine stays busy until
        // then; each emission replaces the albums field through copy.
        environment.albums.collect { albums -> setState { copy(albums = albums) } }
    }
}
