package com.brisania.musicplayer.feature.playlist.playlist

import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import environment.PlaylistEnvironment
import playliststate.PlaylistState

/**
 * Adds no behaviour over ViewModelState; Hilt supplies the environment and the state.
 */
@HiltViewModel
class PlaylistViewModel @Inject constructor(
    environment: PlaylistEnvironment,
    state: PlaylistState,
) : ViewModelState<PlaylistState, Unit, Any, PlaylistEnvironment>(
    state,
    environment
)
