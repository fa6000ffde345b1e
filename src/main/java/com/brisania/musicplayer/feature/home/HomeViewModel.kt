package com.brisania.musicplayer.feature.home

import dagger.hilt.android.lifecycle.HiltViewModel
import app.home.HomeState
import base.ViewModelState

/**
 * Has no members of its own. All behaviour comes from ViewModelState over HomeState.
 */
@HiltViewModel
class HomeViewModel(
    initialState: HomeState,
    environment: Any?
) : ViewModelState<HomeState, Unit, Any?, Any?>(
    initialState = initialState,
    environment = environment
)
