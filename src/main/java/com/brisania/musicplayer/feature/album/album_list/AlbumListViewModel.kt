package com.brisania.musicplayer.feature.album.album_list

import albumlist.AlbumListEnvironment
import albumliststate.AlbumListState
import dagger.hilt.android.lifecycle.HiltViewModel
import base.ViewModelState

/**
 * Has no members of its own. All behaviour comes from ViewModelState over AlbumListState and
 * AlbumListEnvironment.
 */
@HiltViewModel
class AlbumListViewModel(
    initialState: AlbumListState,
    environment: AlbumListEnvironment
) :
    ViewModelState<AlbumListState, Unit, Unit, AlbumListEnvironment>(
        initialState = initialState,
        environment = environment
    ) {
}
