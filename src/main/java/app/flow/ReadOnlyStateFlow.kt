package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow

/**
 * A read-only [StateFlow] view of a [MutableStateValue].
 *
 * The value can only be retrieved here, not changed.
 *
 * @param<T> the type of the state value.
 *
 * @see StateFlow
 * @see MutableStateValue
 */
@OptIn(InternalCoroutinesApi::class)
class ReadOnlyStateFlow<T>(
    private val stateFlow: MutableStateValue<T>,
    job: Job?
) : StateFlow<T> by stateFlow, Flow<T>, FusibleFlow<T> {

    /**
     * Reads through to the wrapped state each time, so it always shows the current value.
     */
    public override val value: T
        get() = stateFlow.value

    // Capacities 0, 1 or buffered with drop-oldest keep this flow as it is
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        if ((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this
        else fuseFlow(context, capacity, onBufferOverflow)

    /**
     * Returns Nothing, so collection never completes normally; it ends only by cancellation or an
     * exception.
     */
    public override suspend fun collect(collector: FlowCollector<T>): Nothing = stateFlow.collect(collector)
}
