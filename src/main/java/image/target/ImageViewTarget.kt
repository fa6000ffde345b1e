/*
 * Shows drawables from a load in an ImageView and keeps any Animatable drawable running only while
 * its lifecycle owner is started. Every load callback goes through setDrawable, which stops the
 * outgoing animation, swaps the drawable and re-applies the current started state. The lifecycle
 * onStart and onStop flip isStarted and apply it to whatever drawable is showing. Two targets are
 * equal when they wrap the same view.
 */
package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.f_2
import transition.TransitionTarget

internal class ImageViewTarget(override val view: ImageView) :
    ViewTarget<ImageView>, TransitionTarget, DefaultLifecycleObserver {

    /**
     * Starts false, so an animatable drawable set before the first lifecycle onStart stays
     * stopped.
     */
    private var isStarted = false

    override val drawable: Drawable?
        get() = view.drawable

    override fun onStart(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onError(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onSuccess(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun equals(other: Any?): Boolean {
        // Equality by view matches hashCode below, so two targets on one ImageView count as the
        // same.
        return this === other || view == (other as? ImageViewTarget)?.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {
        f_2.a(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        f_2.c(owner)
    }

    private fun updateAnimation() {
        val drawable = drawable
        if (drawable is Animatable) {
            if (isStarted) drawable.start() else drawable.stop()
        }
    }

    private fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        // The old drawable was stopped above so it does not keep animating after leaving the view.
        view.setImageDrawable(drawable)
        updateAnimation()
    }
}
