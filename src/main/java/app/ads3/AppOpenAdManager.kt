package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger.Logger
import app.playback.AppOpenRetryTask
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Manages App Open Ad lifecycle: pre-loading and display when the app comes to the foreground.
 *
 * Retry logic: exponential backoff (5s, 10s, 20s) capped at 3 attempts.
 * Gate conditions (evaluated in order):
 *   1. Feature flag (enabled)
 *   2. Not already showing, and a loaded ad no older than 4h
 *   3. isAdFree
 *   4. Remote config (ads_enabled, ad_app_open_enabled)
 *   5. Cooldown (ad_app_open_cooldown_sec) since the last pause, and minimum session time
 *   6. adShowing flag — prevents stacking with interstitials/rewarded
 *   7. Activity lifecycle checks
 */
class AppOpenAdManager(private val application: Application) :
    Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())
    var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    var isShowing = false
    private var loadTime: Long = 0L
    private var currentActivity: Activity? = null
    private var retryCount = 0
    /**
     * Held weakly so this reference alone does not keep the activity alive.
     */
    internal var activityRef: WeakReference<Activity>? = null

    var adUnitId: String = ""
    // Feature flag gating auto-show
    private val enabled: Boolean = true

    // ── Ad availability ──

    private fun wasLoadTimeLessThanNHoursAgo(hours: Long): Boolean {
        val pastTime = Date().time - loadTime
        // 4 h is 14,400,000 ms. isAdAvailable also requires a non-null ad, so loadTime being 0
        // before the first load does not matter.
        return pastTime < hours * 3600000L
    }

    private fun isAdAvailable(): Boolean =
        appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

    // ── Loading ──

    fun loadAd(context: Activity) {
        // Skips the request when a load is already in flight or a fresh ad is held, so requests
        // are never duplicated.
        if (isLoading || isAdAvailable()) return

        // A blank unit id means no request is made and no retry is scheduled.
        if (adUnitId.isBlank()) return

        activityRef = WeakReference<Activity>(context)
        isLoading = true

        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            adUnitId,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    loadTime = Date().time
                    retryCount = 0  // Reset on success
                    Logger.withTag("AppOpenAdManager")
                    Logger.log("App Open Ad loaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    Logger.withTag("AppOpenAdManager")
                    Logger.log("App Open Ad failed: ${loadAdError.message}")
                    // Exponential backoff: 5s, 10s, 20s — cap at 3 attempts
                    if (retryCount < 3) {
                        // The delay is 5000 × 2^retryCount, giving 5000, 10000 and 20000 ms for
                        // retries 1–3. retryCount returns to 0 only after a successful load.
                        val delayMs = 5000L * (1L shl retryCount)
                        retryCount++
                        Logger.withTag("AppOpenAdManager")
                        Logger.log("App Open Ad: retry $retryCount in ${delayMs}ms")
                        handler.postDelayed(AppOpenRetryTask(1, this@AppOpenAdManager), delayMs)
                    } else {
                        Logger.withTag("AppOpenAdManager")
                        Logger.log("App Open Ad: giving up after $retryCount retries")
                    }
                }
            }
        )
    }

    // ── Show on foreground ──

    fun showAdIfAvailable(
        activity: Activity
    ) {
        if (!enabled) return  // Feature flag gate
        if (isShowing || !isAdAvailable()) return
        if (AdTriggerManager.isAdFree) return
        if (!AdThrottleConfig.getBoolean("ads_enabled") ||
            !AdThrottleConfig.getBoolean("ad_app_open_enabled")) return
        // App open cooldown since the last pause, plus minimum session time
        val now = System.currentTimeMillis()
        // If no pause has been recorded, nothing is shown, so the first start never gets an
        // app-open ad. The default cooldown is 30 × 1000 = 30000 ms after the last activity pause.
        if (AdTriggerManager.lastPausedMillis <= 0 ||
            (now - AdTriggerManager.lastPausedMillis) <
            AdThrottleConfig.getLong("ad_app_open_cooldown_sec", 30, 0, 3600) * 1000L ||
            !AdTriggerManager.hasMinSessionElapsed()) return

        // If another full-screen ad is currently showing, skip.
        if (AdTriggerManager.adShowing) {
            Logger.withTag("AppOpenAdManager")
            Logger.log("Skipping app open: another full-screen ad is showing")
            return
        }

        if (activity.isFinishing || activity.isDestroyed) return

        appOpenAd?.fullScreenContentCallback =
            AppOpenAdCallback(this, activity) { }
        // Set before show so that interstitial and rewarded triggers back off. AppOpenAdCallback
        // clears it on dismiss or failure.
        AdTriggerManager.adShowing = true
        // isShowing is set from AppOpenAdCallback once the ad is shown.
        appOpenAd?.show(activity)
    }

    // ── Lifecycle observer ──

    override fun onStart(owner: LifecycleOwner) {
        // Uses the last recorded activity. Nothing happens if no activity has started or resumed
        // yet.
        currentActivity?.let { showAdIfAvailable(it) }
    }

    // ── Activity callbacks ──

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Activities started while isShowing is true are not recorded. A resume always updates
     * currentActivity.
     */
    override fun onActivityStarted(activity: Activity) { if (!isShowing) currentActivity = activity }
    override fun onActivityResumed(activity: Activity) { currentActivity = activity }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // Every activity pause stamps the time used by the app-open cooldown.
        AdTriggerManager.lastPausedMillis = System.currentTimeMillis()
    }
}
