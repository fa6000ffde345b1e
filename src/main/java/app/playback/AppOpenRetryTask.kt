package app.playback

import app.ads3.AppOpenAdManager

/** Retry posted by AppOpenAdManager after a failed load; kind 1 loads again for the last activity. */
class AppOpenRetryTask(private val kind: Int, private val manager: AppOpenAdManager) : Runnable {
    override fun run() {
        // Any other kind does nothing.
        if (kind == 1) {
            // If the activity reference is null or yields no activity, the retry loads nothing.
            manager.activityRef?.get()?.let { manager.loadAd(it) }
        }
    }
}
