package app.ads3

import android.app.Activity

/**
 * Dismisses the ad loading dialog when [activity] is paused, then unregisters itself.
 */
class DismissOnPauseCallback(
    val activity: Activity,
    val dismissBlocker: AdDialogCallback,
) : AdLoadingDialog.EmptyLifecycleCallbacks() {

    /**
     * Lifecycle callbacks are app-wide, so the identity check ignores pauses of other activities.
     * Unregistering after the first match stops later calls and drops the application's hold on
     * this listener.
     */
    override fun onActivityPaused(paused: Activity) {
        if (paused === activity) {
            dismissBlocker()
            try {
                activity.application.unregisterActivityLifecycleCallbacks(this)
            } catch (e: Exception) {
                O8.a_2.a.j("AdLoadingDialog")
                O8.a_2.a.h(e, "Could not unregister lifecycle callbacks")
            }
        }
    }
}
