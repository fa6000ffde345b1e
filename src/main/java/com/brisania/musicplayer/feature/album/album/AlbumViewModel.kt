package com.brisania.musicplayer.feature.album.album

import album.AlbumEnvironment
import app.album.AlbumState
import dagger.hilt.android.lifecycle.HiltViewModel
import base.ViewModelState

/**
 * Has no members of its own. All behaviour comes from ViewModelState over AlbumState and
 * AlbumEnvironment.
 */
@HiltViewModel
class AlbumViewModel(
    initialState: AlbumState,
    environment: AlbumEnvironment
) : ViewModelState<AlbumState, Unit, Any?, AlbumEnvironment>(
    initialState = initialState,
    environment = environment
) {
}
