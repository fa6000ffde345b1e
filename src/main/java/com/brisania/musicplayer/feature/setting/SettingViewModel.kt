package com.brisania.musicplayer.feature.setting

import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import setting.SettingState
import settingenv.SettingEnvironment

/**
 * A pass-through over BaseViewModel; all settings state comes from the environment.
 */
@HiltViewModel
class SettingViewModel(
    initialState: SettingState,
    environment: SettingEnvironment,
) : ViewModelState<SettingState, Unit, Any, SettingEnvironment>(
    initialState = initialState,
    environment = environment,
)
