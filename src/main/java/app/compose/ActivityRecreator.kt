/*
 * Recreates the held activity when invoked, skipping a null, finishing or destroyed activity.
 */
package app.compose

import android.app.Activity

internal class ActivityRecreator(private val activity: Activity?) : Function0<Unit> {
    override fun invoke() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.recreate()
    }
}
