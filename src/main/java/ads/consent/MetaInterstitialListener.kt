/*
 * Routes Meta interstitial load and display events back into MetaAdService. A load error completes
 * any pending interstitial caller at once. Dismissal first starts a fresh load and then completes
 * the caller. Clicks, loads and impressions are only logged or counted.
 */
package ads.consent

import android.util.Log
import analytics.AnalyticsLogger
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class MetaInterstitialListener(private val service: MetaAdService) : InterstitialAdListener {
    override fun onAdLoaded(ad: Ad) {
        Log.d("MetaService", "Interstitial Ad loaded successfully.")
        AnalyticsLogger(null, "MetaInInterstitial", true)
    }

    override fun onError(ad: Ad, adError: AdError) {
        AnalyticsLogger(null, "MetaInInterstitial", false)
        Log.e("MetaService", "Interstitial Ad failed to load: ${adError.getErrorMessage()}")
        service.invokeInterstitialCallback()
    }

    override fun onAdClicked(ad: Ad) {
        AnalyticsLogger(null, "MetaInInterstitialClicked", true)
        Log.d("MetaService", "Interstitial Ad clicked.")
    }

    override fun onInterstitialDisplayed(ad: Ad) {
        Log.d("MetaService", "Interstitial Ad displayed.")
    }

    override fun onInterstitialDismissed(ad: Ad) {
        Log.d("MetaService", "Interstitial Ad dismissed.")
        // Because the caller is completed after the new load has begun, the next show may find the
        // ad still loading and take the 5-second retry path.
        service.loadInterstitialAd()
        service.invokeInterstitialCallback()
    }

    override fun onLoggingImpression(ad: Ad) {
        Log.d("MetaService", "Interstitial Ad impression logged.")
    }

}
