/*
 * Wraps a suspending block with a FlowCollector receiver, as a BaseFlow subclass.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class ProducerFlow<T>(
    private val block: suspend FlowCollector<T>.() -> Unit,
) : BaseFlow<T>()
