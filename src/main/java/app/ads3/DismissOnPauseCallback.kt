/*
 * Waits for a pause of one specific activity, then runs the dismissing callback and unregisters
 * itself so it fires once.
 */
package app.ads3

import android.app.Activity
import logging.AppLogger

/**
 * Dismisses the ad loading dialog when [activity] is paused, then unregisters itself.
 */
class DismissOnPauseCallback(
    val activity: Activity,
    val dismissBlocker: AdDialogCallback,
) : AdLoadingDialog.EmptyLifecycleCallbacks() {

    override fun onActivityPaused(paused: Activity) {
        // Identity comparison: pauses of other activities are ignored and the callback stays
        // registered.
        if (paused === activity) {
            dismissBlocker()
            try {
                activity.application.unregisterActivityLifecycleCallbacks(this)
            } catch (e: Exception) {
                AppLogger.logger.setTag("AdLoadingDialog")
                AppLogger.logger.error(e, "Could not unregister lifecycle callbacks")
            }
        }
    }
}
