package gate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The gate keys unlocked by a rewarded ad in this process; kept in memory only. */
object UnlockedKeys {
    private val keys = MutableStateFlow<Set<GateKey>>(emptySet())
    val flow: StateFlow<Set<GateKey>> = keys

    fun unlock(key: GateKey) {
        // Atomic update; unlocking an already unlocked key leaves the set unchanged.
        keys.update { it + key }
    }
}
