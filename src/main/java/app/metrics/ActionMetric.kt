/*
 * Wraps a callback as a metric that is always enabled; measuring runs the callback and returns -1.
 */
package app.metrics

import app.actions.ActionHost

class ActionMetric(
    name: String,
    val action: ActionHost.Callback
) : Metric(name, true) {
    override fun measure(): Long {
        action.invoke()
        return -1L
    }
}
