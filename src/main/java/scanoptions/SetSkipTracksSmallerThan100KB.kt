package scanoptions

/**
 * Event built from a toggle's new value in ScanOptionsItemContent.
 */
data class SetSkipTracksSmallerThan100KB(
    val skip: Boolean,
) {
    override fun toString(): String = "SetSkipTracksSmallerThan100KB(skip=$skip)"
}
