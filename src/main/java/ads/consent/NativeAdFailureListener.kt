/*
 * Ends a native ad fetch early when a request fails, and logs clicks.
 */
package ads.consent

import analytics.AnalyticsLogger
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class NativeAdFailureListener(
    private val timeoutFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<List<NativeAd>>,
    private val loadedAds: MutableList<NativeAd>
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("AdMobService", "Native ad failed to load: ${adError.message}")
        // If the load listener or the timeout has already resumed, the shared flag makes this do
        // nothing; otherwise the fetch ends with the ads gathered so far, even while other
        // requests are still pending.
        if (!timeoutFlag.element) {
            timeoutFlag.element = true
            continuation.resume(loadedAds.toList())
        }
    }

    override fun onAdLoaded() {
        Log.d("AdMobService", "Native ad loaded successfully")
    }

    override fun onAdClicked() {
        Log.d("AdMobService", "Native ad Clicked")
        AnalyticsLogger(null, "AdMobNativeClicked", true)
    }
}
