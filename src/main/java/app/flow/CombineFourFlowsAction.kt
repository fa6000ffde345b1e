/*
 * Adapts a four-argument suspending transform to an array of combined flow values and emits the
 * transform's result to the collector.
 */
package app.flow

import app.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class CombineFourFlowsAction(
    private val flowOwner: suspend (String?, Playlist?, List<*>?, List<*>?) -> Any?
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<out Any?>) {
        // values needs at least four entries in this order, and an entry of the wrong type throws
        // ClassCastException.
        collector.emit(
            flowOwner.invoke(
                values[0] as String?,
                values[1] as Playlist?,
                values[2] as List<*>?,
                values[3] as List<*>?
            )
        )
    }
}
