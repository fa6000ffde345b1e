/*
 * Adapts a three-argument suspending transform to an array of combined flow values, passing
 * entries uncast, and emits the result.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class CombineThreeFlowsAction(
    private val flowOwner: suspend (Any?, Any?, Any?) -> Any?
) {
    /**
     * Only the first three entries are read, and fewer entries throw
     * ArrayIndexOutOfBoundsException.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<out Any?>) {
        collector.emit(
            flowOwner.invoke(
                values[0],
                values[1],
                values[2]
            )
        )
    }
}
