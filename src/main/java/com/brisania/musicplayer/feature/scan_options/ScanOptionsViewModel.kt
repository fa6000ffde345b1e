/*
 * Holds the scan-option state and routes the two skip-filter toggles to their jobs. Each setter
 * job runs in its own coroutine on viewModelScope with environment.dispatcher, so it is cancelled
 * when the view model is cleared.
 */
package com.brisania.musicplayer.feature.scan_options

import androidx.lifecycle.viewModelScope
import base.ViewModelState
import kotlinx.coroutines.launch
import scanoptions.ScanOptionsObserveJob
import scanoptions.ScanOptionsSecondObserveJob
import scanoptions.SetSkipTracksShorterThan60Seconds
import scanoptions.SetSkipTracksShorterThan60SecondsJob
import scanoptions.SetSkipTracksSmallerThan100KB
import scanoptions.SetSkipTracksSmallerThan100KBJob
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import scanoptions.ScanOptionsState
import scan.options.ScanOptionsEnvironmentContract

@HiltViewModel
class ScanOptionsViewModel @Inject constructor(
    initialState: ScanOptionsState,
    environment: ScanOptionsEnvironmentContract
) : ViewModelState<ScanOptionsState, Unit, Any, ScanOptionsEnvironmentContract>(
    initialState = initialState, environment = environment
) {
    // Mirror the two stored filters into the state; the factory launches both.
    suspend fun collectScanFirst() = ScanOptionsObserveJob(this).run()

    /**
     * This suspends for as long as the job's run does, so it must be launched beside
     * collectScanFirst, not after it, or it starts only once the first returns.
     */
    suspend fun collectScanSecond() = ScanOptionsSecondObserveJob(this).run()

    override fun dispatch(action: Any) {
        // Any other action type matches no branch and is dropped; two quick toggles launch
        // separate coroutines that may finish in either order.
        when (action) {
            is SetSkipTracksSmallerThan100KB -> viewModelScope.launch(environment.dispatcher) { SetSkipTracksSmallerThan100KBJob(this@ScanOptionsViewModel, action).run() }
            is SetSkipTracksShorterThan60Seconds -> viewModelScope.launch(environment.dispatcher) { SetSkipTracksShorterThan60SecondsJob(this@ScanOptionsViewModel, action).run() }
        }
    }
}
