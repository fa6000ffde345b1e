/*
 * Ties an image request for a view target to a lifecycle and to the view's request manager, which
 * holds one current disposable per view. start registers this disposable and any
 * lifecycle-observing target, and makes it the manager's current disposable after detaching the
 * previous one. detach cancels the job and removes both observers. On lifecycle destroy, the
 * manager's detach work is scheduled on the main thread and its delegate is cleared, all under a
 * lock on the manager.
 */
package coil.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import image.loader.ImageLoader
import image.target.ViewTarget
import image.util.getRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

public class ViewTargetRequestDisposable(
    internal val imageLoader: ImageLoader,
    internal val request: ImageRequest,
    private val target: ViewTarget<*>,
    private val lifecycle: Lifecycle,
    private val job: Job
) : RequestDisposable {

    public override fun onDestroy(owner: LifecycleOwner) {
        val requestManager: ViewTargetRequestManager = target.view.getRequestManager()
        synchronized(requestManager) {
            // Cancels any detach job still pending, so only the latest scheduled one runs.
            requestManager.job?.cancel()
            // Detach the current disposable on the main thread.
            requestManager.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                requestManager.disposable?.detach()
                requestManager.disposable = null
            }
            requestManager.delegate = null
        }
    }

    public override fun start() {
        this.lifecycle.addObserver(this)
        if (this.target is LifecycleObserver) {
            // The target is removed and then added again, so it ends up registered once alongside
            // this disposable.
            this.lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }
        val requestManager: ViewTargetRequestManager = target.view.getRequestManager()
        requestManager.disposable?.detach()
        requestManager.disposable = this
    }

    public override fun restart() {
        if (!target.view.isAttachedToWindow) {
            val requestManager: ViewTargetRequestManager = target.view.getRequestManager()
            requestManager.disposable?.detach()
            requestManager.disposable = this
            // Even when the view is not attached, this disposable becomes the manager's current
            // one, so onViewAttachedToWindow can enqueue the request again later. The restart
            // itself is then aborted with a cancellation.
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    public override fun dispose() {
    }

    internal fun detach() {
        job.cancel()
        val target: ViewTarget<*> = this.target
        if (target is LifecycleObserver) {
            lifecycle.removeObserver(target)
        }
        lifecycle.removeObserver(this)
    }
}
