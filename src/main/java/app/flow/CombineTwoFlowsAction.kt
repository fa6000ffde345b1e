/*
 * Passes the first two array values to the suspending transform and emits its result to the
 * collector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class CombineTwoFlowsAction(private val transform: suspend (Any?, Any?) -> Any?) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<out Any?>) {
        collector.emit(transform.invoke(values[0], values[1]))
    }
}
