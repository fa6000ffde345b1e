/*
 * Base class for named metrics. Subclasses implement measure, toString always returns the name,
 * and the owner and start time are mutable.
 */
package app.metrics

abstract class Metric(
    val name: String,
    val enabled: Boolean
) {
    var owner: SpeakerModeStateFactory? = null
    var startNanos: Long = -1
    final override fun toString(): String = name

    abstract fun measure(): Long
}
