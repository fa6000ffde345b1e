/*
 * Holds the settings state, filled by loadSettings, and updates the skip interval through
 * dispatch.
 */
package com.brisania.musicplayer.feature.setting

import app.setting.SetSkipForwardBackward
import app.setting.ViewModelInitCollector
import app.setting.dispatchAction
import androidx.lifecycle.viewModelScope
import base.ViewModelState
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.setting.SettingState
import settingenv.SettingEnvironment

@HiltViewModel
class SettingViewModel @Inject constructor(
    initialState: SettingState,
    environment: SettingEnvironment,
) : ViewModelState<SettingState, Unit, Any, SettingEnvironment>(
    initialState = initialState,
    environment = environment,
) {
    // Collects the stored skip interval into the state; the factory launches it.
    suspend fun loadSettings() = ViewModelInitCollector.collect(this)

    override fun dispatch(action: Any) {
        // Only SetSkipForwardBackward is handled and every other action is ignored; the write runs
        // in viewModelScope on environment.dispatcher, so it is cancelled if the view model is
        // cleared first.
        if (action is SetSkipForwardBackward) viewModelScope.launch(environment.dispatcher) { dispatchAction(action) }
    }
}
