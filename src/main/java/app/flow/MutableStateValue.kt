package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A [StateFlow] whose current [value] can also be set.
 *
 * @param<T> the type of the state value
 */
interface MutableStateValue<T> : FlowCollector<T>, StateFlow<T>, ReadableFlow<T> {
    /**
     * The current value of the state, for both read and write access.
     */
    override var value: T
}
