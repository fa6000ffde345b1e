/*
 * Keeps the stored UI mode in view-model state. observeUiMode runs UiModeObserverJob on this view
 * model to follow the stored value, and a SetUiMode action launches DispatchUiModeJob in
 * viewModelScope to change it. Both jobs get this view model, so they can reach repository and
 * uiMode.
 */
package com.brisania.musicplayer.foundation.uimode

import androidx.lifecycle.viewModelScope
import app.uimode.DispatchUiModeJob
import app.uimode.UiModeAction
import app.uimode.UiModeEnvironment
import app.uimode.UiModeObserverJob
import app.uimode.UiModeState
import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Holds the stored UI mode (theme) that CyvoviaScreen applies and ThemeScreen changes. */
@HiltViewModel
class UiModeViewModel @Inject constructor(
    initialState: UiModeState,
    environment: UiModeEnvironment,
) : ViewModelState<UiModeState, Unit, UiModeAction, UiModeEnvironment>(initialState, environment) {

    /**
     * The same object as environment, exposed under this name for the job classes.
     */
    val repository: UiModeEnvironment get() = environment

    /**
     * The same flow as state, so readers of uiMode see every setState.
     */
    val uiMode: StateFlow<UiModeState> get() = state

    // Follows the stored UI mode; the factory launches it.
    suspend fun observeUiMode() = UiModeObserverJob(this).run()

    override fun dispatch(action: UiModeAction) {
        when (action) {
            is UiModeAction.SetUiMode -> viewModelScope.launch { DispatchUiModeJob(this@UiModeViewModel, action).run() }
        }
    }
}
