package scanoptions

/**
 * Event built from a toggle's new value in ScanOptionsItemContent.
 */
data class SetSkipTracksShorterThan60Seconds(
    val skip: Boolean,
) {
    override fun toString(): String = "SetSkipTracksShorterThan60Seconds(skip=$skip)"
}
