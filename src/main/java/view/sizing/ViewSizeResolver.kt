/*
 * Resolves a view's size by measuring at once through ViewSizeHelper when possible, and otherwise
 * suspends until a PreDrawListener obtains one. Equality covers both the view and the
 * subtractPadding flag.
 */
package view.sizing

import android.view.View
import app.di.ViewSizeHelper
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver<T : View>(
    internal val view: T,
    val subtractPadding:Boolean,
) : ViewResolver<T> {

    override fun getView(): T = view

    override suspend fun resolveSize(): Size {
        val size = ViewSizeHelper.measureView(this)
        // Not measurable yet: wait for the next pre-draw pass that yields a size.
        return size ?: suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, observer, continuation)
            observer.addOnPreDrawListener(preDrawListener)

            // On cancellation the listener is removed, using the view's current observer when the
            // captured one is no longer alive, so no pre-draw callback outlives the request.
            continuation.invokeOnCancellation {
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolver<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int = view.hashCode() * 31 + subtractPadding.hashCode()
}
