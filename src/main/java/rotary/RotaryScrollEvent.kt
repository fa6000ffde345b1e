package rotary

/**
 * Event model for rotary scrolling.
 * @param verticalScrollPixels Scroll in pixels that represent vertical scroll.
 * @param horizontalScrollPixels Scroll in pixels that represent horizontal scroll.
 * @param uptimeMillis Uptime of the scroll event in the milliseconds
 * @param deviceId Id of the device for which this event is generated for.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val deviceId: Int,
    val uptimeMillis: Long
) {
    /**
     * Equal only when all four fields match; the floats compare with ==, so a NaN field makes an
     * event unequal even to itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RotaryScrollEvent) {
            return false
        }
        return (other.verticalScrollPixels == verticalScrollPixels
            && other.horizontalScrollPixels == horizontalScrollPixels
            && other.uptimeMillis == uptimeMillis
            && other.deviceId == deviceId)
    }

    /**
     * Hashes the same four fields equals uses, multiplying the running value by 31 each step; Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
    }
}
