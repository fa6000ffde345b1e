/*
 * Keeps request state for one view: the current delegate, a pending job and the current
 * disposable. When the view is reattached, the disposable's request is enqueued again, and the
 * next initialize call on the main thread returns the existing delegate instead of building one.
 * Detaching from the window detaches the current disposable.
 */
package coil.request

import android.os.Looper
import android.view.View
import image.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

public class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener {
    internal var delegate: ViewTargetRequestDelegate? = null
    internal var job: Job? = null
    internal var disposable: ViewTargetRequestDisposable? = null
    private var reuseDelegate: Boolean = false

    @Synchronized
    public fun initialize(job: Deferred<ImageResult>): ViewTargetRequestDelegate {
        val delegate: ViewTargetRequestDelegate? = this.delegate
        // Reuse the current delegate once after a restart on the main thread.
        if (delegate != null && Looper.myLooper() == Looper.getMainLooper() && reuseDelegate) {
            reuseDelegate = false
            return delegate
        }
        this.job?.cancel()
        this.job = null
        return ViewTargetRequestDelegate(view, job).also { this.delegate = it }
    }

    public override fun onViewAttachedToWindow(v: View) {
        val disposable: ViewTargetRequestDisposable = this.disposable ?: return
        reuseDelegate = true
        disposable.imageLoader.enqueue(disposable.request)
    }

    public override fun onViewDetachedFromWindow(v: View) {
        disposable?.detach()
    }
}
