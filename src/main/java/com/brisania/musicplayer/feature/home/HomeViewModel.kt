package com.brisania.musicplayer.feature.home

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.home.HomeState
import base.ViewModelState

/**
 * Has no members of its own. All behaviour comes from ViewModelState over HomeState.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    initialState: HomeState,
    environment: Any?
) : ViewModelState<HomeState, Unit, Any?, Any?>(
    initialState = initialState,
    environment = environment
)
