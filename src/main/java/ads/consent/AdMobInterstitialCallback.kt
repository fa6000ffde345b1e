/*
 * Bridges AdMob interstitial screen events back to AdMobService and to the waiting
 * AdCompletionCallback. Failing to show and dismissal both complete the caller with true, so the
 * caller resumes whether or not the ad ran. Dismissal also clears the stored ad and starts the
 * next load.
 */
package ads.consent

import android.util.Log
import analytics.AnalyticsLogger
import app.ads3.AdCompletionCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdMobInterstitialCallback(
    private val service: AdMobService,
    private val continuation: AdCompletionCallback
) : FullScreenContentCallback() {
    override fun onAdImpression() {
        AnalyticsLogger(null, "AdMobInterstitialImpression", true)
    }


    /**
     * Drops the used ad, completes the caller with true and starts a reload on this path.
     */
    override fun onAdClicked() {
        // Detaching the callback before the reference is dropped stops the spent ad from calling
        // back into this object.
        service.interstitialAd?.fullScreenContentCallback = null
        service.interstitialAd = null
        continuation.invoke(true)
        service.loadInterstitialAd()
        AnalyticsLogger(null, "AdMobInterstitialClicked", true)
    }


    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdMobService", "InterstitialAd failed to show: ${adError.message}")
        // No reload starts here, unlike on dismissal, so the service holds no interstitial until
        // loadInterstitialAd is called again.
        service.interstitialAd = null
        continuation.invoke(true)
    }


    override fun onAdDismissedFullScreenContent() {
        service.interstitialAd?.fullScreenContentCallback = null
        service.interstitialAd = null
        continuation.invoke(true)
        service.loadInterstitialAd()
        AnalyticsLogger(null, "AdMobInterstitial", false)
    }

}
