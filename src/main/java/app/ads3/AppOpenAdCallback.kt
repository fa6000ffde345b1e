/*
 * Handles the full-screen events of one app open ad shown by AppOpenAdManager. Dismissal and
 * failure both release the manager's ad, clear its isShowing flag and AdTriggerManager.adShowing
 * so other ads may show again, log an analytics event, run onFinished and request the next ad. A
 * successful show only marks the manager as showing and logs the impression events.
 */
package app.ads3

import analytics.AnalyticsLogger
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAdCallback(
    private val appOpenManager: AppOpenAdManager,
    private val activity: Activity,
    private val onFinished: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        AnalyticsLogger(activity, "AdMobAppOpenClicked", true)
    }

    override fun onAdDismissedFullScreenContent() {
        // The ad must be nulled first, because loadAd returns early while a fresh ad is still held
        // and no new ad would load.
        appOpenManager.appOpenAd = null
        appOpenManager.isShowing = false
        AdTriggerManager.adShowing = false
        AnalyticsLogger(activity, "app_open_ad_dismiss", true)
        onFinished.invoke()
        appOpenManager.loadAd(activity)
    }

    /**
     * Does the same cleanup as dismissal, so a failed show does not leave adShowing stuck at true.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenManager.appOpenAd = null
        appOpenManager.isShowing = false
        AdTriggerManager.adShowing = false
        AnalyticsLogger(activity, "app_open_ad_fail", false)
        onFinished.invoke()
        appOpenManager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        appOpenManager.isShowing = true
        AnalyticsLogger(activity, "app_open_ad_show", true)
        AnalyticsLogger(activity, "AdMobAppOpenImpression", true)
    }
}
