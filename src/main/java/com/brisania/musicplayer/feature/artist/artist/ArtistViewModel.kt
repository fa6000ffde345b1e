package com.brisania.musicplayer.feature.artist.artist

import artist.ArtistEnvironment
import app.ui.preview.ArtistState
import dagger.hilt.android.lifecycle.HiltViewModel
import base.ViewModelState

/**
 * Has no members of its own. All behaviour comes from ViewModelState over ArtistState and
 * ArtistEnvironment.
 */
@HiltViewModel
class ArtistViewModel(
    initialState: ArtistState,
    environment: ArtistEnvironment
) : ViewModelState<ArtistState, Unit, Any?, ArtistEnvironment>(
    initialState = initialState,
    environment = environment
) {
}
