/*
 * Pre-draw callback that retries measuring a view on each pass until ViewSizeHelper returns a
 * size, then unregisters itself and resumes the waiting coroutine once.
 */
package view.sizing

import android.view.ViewTreeObserver
import app.di.ViewSizeHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Prevents a second resume if another pre-draw pass arrives before the removal takes effect.
     */
    var resumed = false

    override fun onPreDraw(): Boolean {
        val size = ViewSizeHelper.measureView(resolver)
        if (size != null) {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        return true
    }

}
