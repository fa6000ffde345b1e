package com.brisania.musicplayer.feature.home

import dagger.hilt.android.lifecycle.HiltViewModel
import homestate.HomeState
import viewmodel.ViewModelState

/**
 * Has no members of its own. All behaviour comes from ViewModelState over HomeState.
 */
@HiltViewModel
class HomeViewModel(
    initialState: Any?,
    environment: Any?
) : ViewModelState<HomeState, Unit, Any?, Any?>(
    initialState = initialState,
    environment = environment
)
