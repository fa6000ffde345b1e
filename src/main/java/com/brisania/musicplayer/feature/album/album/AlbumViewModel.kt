package com.brisania.musicplayer.feature.album.album

import album.AlbumEnvironment
import app.album.AlbumState
import dagger.hilt.android.lifecycle.HiltViewModel
import viewmodel.ViewModelState

/**
 * Has no members of its own. All behaviour comes from ViewModelState over AlbumState and
 * AlbumEnvironment.
 */
@HiltViewModel
class AlbumViewModel(
    initialState: Any?,
    environment: Any?
) : ViewModelState<AlbumState, Unit, Any?, AlbumEnvironment>(
    initialState = initialState,
    environment = environment
) {
}
