package com.brisania.musicplayer.feature.scan_options

import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import scanoptions.ScanOptionsState
import scan.options.ScanOptionsEnvironmentContract

/**
 * Adds no behaviour of its own; state and environment handling come entirely from BaseViewModel,
 * with Unit and Any as the other type arguments.
 */
@HiltViewModel
class ScanOptionsViewModel (
    initialState: ScanOptionsState,
    environment: ScanOptionsEnvironmentContract
) : ViewModelState<ScanOptionsState, Unit, Any, ScanOptionsEnvironmentContract>(
    initialState = initialState, environment = environment
)
