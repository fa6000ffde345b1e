package app.playback

import app.messaging.ReceivedMessage
import app.snapshot.SnapshotObservers
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.Callable

/**
 * Callback over [target]: removes a registered apply observer, runs a queued [Callable] after a
 * task, or handles a received message for [FirebaseMessaging].
 */
class TaskCallback(val target: Any) : OnSuccessListener<Any?>, Continuation<Any?, Any?> {

    /**
     * Lets a two-argument observer be wrapped as the target that dispose() removes.
     */
    constructor(observer: Function2<*, *, *>) : this(observer as Any)

    /** Removes the first registration of the observer held in [target]. */
    fun dispose() {
        // The target is assumed to be the observer passed to the secondary constructor; any other
        // target fails the cast here.
        @Suppress("UNCHECKED_CAST")
        val observer = target as (Set<Any>, Any) -> Unit
        synchronized(SnapshotObservers.lock) {
            // Under the shared lock, and replaced by a new collection rather than mutated, so
            // readers holding the old one are unaffected.
            SnapshotObservers.applyObservers = SnapshotObservers.applyObservers - observer
        }
    }

    override fun then(task: Task<Any?>): Any? = CrashlyticsWorker.a(target as Callable<*>, task)

    override fun onSuccess(result: Any?) {
        val message = result as ReceivedMessage?
        val messaging = target as FirebaseMessaging
        // A null result is ignored; nothing is logged.
        if (message != null) {
            MessageEvents.logReceived(message.intent)
            messaging.e()
        }
    }
}
