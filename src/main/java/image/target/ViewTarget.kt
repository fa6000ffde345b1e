package image.target

import android.view.View

/**
 * A [Target] that is backed by a [View].
 */
internal interface ViewTarget<T : View> : Target {

    /** The view that this [ViewTarget] is managing. */
    val view: T
}
