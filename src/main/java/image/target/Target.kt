/*
 * Callbacks for a load's start, error and success, each handing over a drawable.
 */
package image.target

import android.graphics.drawable.Drawable

internal interface Target {

    fun onStart(drawable: Drawable?)

    fun onError(drawable: Drawable?)

    fun onSuccess(drawable: Drawable?)
}
