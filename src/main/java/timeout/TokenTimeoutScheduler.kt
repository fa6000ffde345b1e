/*
 * Arms a fixed 90-minute timeout per work record that calls onTimeout, and lets callers disarm it.
 * The lock-guarded map keeps each record's runnable so cancel passes that same instance to the
 * scheduler.
 */
package timeout

import scheduling.RunnableScheduler
import work.TimeoutCallback
import work.WorkRecord

class TokenTimeoutScheduler(
    private val runnableScheduler: RunnableScheduler,
    private val callback: TimeoutCallback
) {
    private val timeoutMillis: Long = java.util.concurrent.TimeUnit.MINUTES.toMillis(90)
    private val lock = Any()
    private val pending = java.util.LinkedHashMap<WorkRecord, java.lang.Runnable>()

    fun schedule(token: WorkRecord) {
        val logical = Runnable { callback.onTimeout(token) }
        synchronized(lock) {
            // Scheduling a record again replaces its stored runnable, so cancel reaches only the
            // newest one.
            pending.put(token, logical)
        }
        runnableScheduler.scheduleWithDelay(timeoutMillis, logical)
    }

    fun cancel(token: WorkRecord) {
        val handle = synchronized(lock) {
            pending.remove(token)
        }
        // A record never scheduled or already cancelled gives null, so the scheduler is not
        // called.
        if (handle != null) runnableScheduler.cancel(handle)
    }
}
