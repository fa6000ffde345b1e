/*
 * Tracks a suspension through an atomically updated state: stateReg at first, then a List of
 * waiters, and finally stateCompleted, stateCancelled or a Marker. addWaiter registers nodes with
 * compare-and-set retry loops and reports 1 for registered, 2 for cancelled and 3 for completed.
 * tryResume succeeds only when its marker is registered. e, and invoke through it, moves any state
 * except stateCompleted to stateCancelled. After that, later addWaiter calls return 2.
 */
package app.suspend

import N7.l_2
import N7.s_2
import j8.Q0_2
import j8.g_2
import j8.h_2
import o8.y_2

class CancellableSuspension<R> : g_2(), Resumable<R>, Q0_2 {

    companion object {
        /**
         * Gives atomic get and compare-and-set on each instance's private volatile field; the
         * "state" string must match that property's name or newUpdater fails.
         */
        val stateUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(
                CancellableSuspension::class.java,
                Any::class.java,
                "state"
            )
    }

    // A new suspension starts registered, so addWaiter can take its first waiter.
    @Volatile
    private var state: Any? = ContinuationStates.stateReg

    inner class Marker

    override fun onStart(continuation: Unit) {
    }

    override fun tryResume(marker: Any?, result: Any?): Boolean {
        val token = addWaiter(marker)
        return token == 1
    }

    override fun d(param: y_2<*>, value: Int) {
    }

    /**
     * Retries until the compare-and-set wins, so a concurrent change is re-read rather than lost;
     * a completed state is left untouched, and cancelling twice just rewrites stateCancelled.
     */
    override fun e(cause: Throwable?) {
        var cur: Any?
        while (true) {
            cur = stateUpdater.get(this)
            if (cur === ContinuationStates.stateCompleted) return
            if (stateUpdater.compareAndSet(this, cur, ContinuationStates.stateCancelled)) {
                break
            }
        }
    }

    fun addWaiter(node: Any?): Int {
        while (true) {
            val curState = stateUpdater.get(this)
            // While the state is an h_2 instance the loop re-reads without returning, waiting for
            // another thread to replace it.
            if (curState is h_2) continue
            if (curState == ContinuationStates.stateCompleted || curState is CancellableSuspension<*>.Marker) {
                return 3 // already completed
            }
            if (curState == ContinuationStates.stateCancelled) {
                return 2 // cancelled
            }
            if (curState == ContinuationStates.stateReg) {
                // Only the first node sees stateReg; its value from l_2.g replaces the sentinel,
                // and later nodes take the List branch.
                val newState = l_2.g(node)
                if (stateUpdater.compareAndSet(this, curState, newState)) {
                    return 1 // registered successfully
                }
                continue
            }
            if (curState is List<*>) {
                // A failed compare-and-set means another thread changed the state first, so the
                // loop re-reads and classifies it again.
                val newList = s_2.L(node, curState)
                if (stateUpdater.compareAndSet(this, curState, newList)) {
                    return 1 // registered successfully
                }
                continue
            }
            // Any state outside the five handled kinds is treated as corrupt and reported
            // immediately.
            throw IllegalStateException("Unexpected state: $curState")
        }
    }

    /**
     * A non-null argument that isn't a Throwable makes this cast throw ClassCastException before
     * any state change.
     */
    override fun invoke(p1: Any?) {
        e(p1 as Throwable?)
    }
}
