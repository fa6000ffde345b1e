/*
 * Writes metric log lines at fine level and turns nanosecond durations into rounded µs, ms or s
 * text padded to six characters.
 */
package app.metrics

object MetricUtils {
    fun logMetric(metric: Metric, owner: SpeakerModeStateFactory, action: String) {
        // The action text is left-aligned in a 22-character column.
        MetricRunner.logger.fine(
            "${owner.name} ${"%-22s".format(action)}: $metric"
        )
    }

    fun formatDuration(nanos: Long): String = "%6s".format(when {
        nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1000_000_000} s "
        nanos <= -999_500 -> "${(nanos - 500_000) / 1000_000} ms"
        // Negative values subtract half a unit, so integer division rounds away from zero. For
        // example, -1500 ns gives (-2000)/1000 = -2 µs, just as +1500 ns gives 2 µs.
        nanos <= 0 -> "${(nanos - 500) / 1000} µs"
        nanos < 999_500 -> "${(nanos + 500) / 1000} µs"
        nanos < 999_500_000 -> "${(nanos + 500_000) / 1000_000} ms"
        else -> "${(nanos + 500_000_000) / 1000_000_000} s "
    })
}
