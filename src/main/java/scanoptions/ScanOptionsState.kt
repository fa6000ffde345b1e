package scanoptions

/**
 * Both filters start as skipped until the repository flows report their values.
 */
data class ScanOptionsState(
    val isTracksSmallerThan100KBSkipped: Boolean = true,
    val isTracksShorterThan60SecondsSkipped: Boolean = true,
) {
    override fun toString(): String = "ScanOptionsState(isTracksSmallerThan100KBSkipped=$isTracksSmallerThan100KBSkipped, isTracksShorterThan60SecondsSkipped=$isTracksShorterThan60SecondsSkipped)"
}
