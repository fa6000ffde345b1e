package ads.consent

import android.util.Log
import analytics.AnalyticsLogger
import app.ads3.AdCompletionCallback
import w3.b_2
import A0.f_2

class AdMobInterstitialCallback(
    private val service: AdMobService,
    private val continuation: AdCompletionCallback
) : f_2() {
    override fun j() {
        AnalyticsLogger(null, "AdMobInterstitialImpression", true)
    }


    /**
     * Drops the used ad and completes the caller with true; no reload is started on this path.
     */
    override fun e() {
        service.interstitialAd?.d(null)
        service.interstitialAd = null
        continuation.invoke(true)
        AnalyticsLogger(null, "AdMobInterstitialClicked", true)
    }


    /**
     * A show failure still completes with true, so the flow continues, and no reload starts here.
     */
    override fun h(adError: b_2) {
        Log.e("AdMobService", "InterstitialAd failed to show: ${adError.b}")
        service.interstitialAd = null
        continuation.invoke(true)
    }


    /**
     * The old ad is cleared before the reload so the next load fills an empty slot.
     */
    override fun f() {
        service.interstitialAd?.d(null)
        service.interstitialAd = null
        continuation.invoke(true)
        service.loadInterstitialAd()
        AnalyticsLogger(null, "AdMobInterstitial", false)
    }

}
