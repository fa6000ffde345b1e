package com.brisania.musicplayer.foundation.localized

import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import localized.LocalizedEnvironment
import app.localized.LocalizedAction
import app.localized.LocalizedEffect
import app.localized.LocalizedState

/**
 * All behaviour comes from ViewModelState; this class only fixes its four type arguments.
 */
@HiltViewModel
class LocalizedViewModel(
    initialState: LocalizedState,
    environment: LocalizedEnvironment
) : ViewModelState<LocalizedState, LocalizedEffect, LocalizedAction, LocalizedEnvironment>(
    initialState,
    environment
)
