package scanoptions

import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel

// Persist a toggled scan filter; the state follows when the stored value comes back.
class SetSkipTracksSmallerThan100KBJob(
    private val viewModel: ScanOptionsViewModel,
    private val event: SetSkipTracksSmallerThan100KB,
) {
    /**
     * The first stored option is the 100 KB filter; the second is the 60 second one.
     */
    suspend fun run() = viewModel.environment.setFirstOption(event.skip)
}

class SetSkipTracksShorterThan60SecondsJob(
    private val viewModel: ScanOptionsViewModel,
    private val event: SetSkipTracksShorterThan60Seconds,
) {
    suspend fun run() = viewModel.environment.setSecondOption(event.skip)
}
