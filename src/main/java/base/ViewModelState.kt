package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * MVI base of the feature view models: state S, one-off effects E, actions A, environment Env.
 */
abstract class ViewModelState<S, E, A, Env>(
    initialState: S,
    val environment: Env,
) : ViewModel() {

    val mutableState: MutableStateFlow<S> = MutableStateFlow(initialState)

    val state: StateFlow<S> = mutableState.asStateFlow()

    /**
     * Sends suspend only once the buffer is full. Each effect is delivered to one collector only.
     */
    val effects: Channel<E> = Channel(Channel.BUFFERED)

    open fun dispatch(action: A) {}

    fun setState(reducer: S.() -> S) {
        // update retries when another writer changes the state at the same time, so the reducer
        // may run more than once and must not have side effects.
        mutableState.update(reducer)
    }
}
