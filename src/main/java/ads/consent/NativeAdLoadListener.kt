/*
 * Collects each loaded native ad, sends its paid events to the service and resumes the fetch once
 * the expected count is reached.
 */
package ads.consent

import android.util.Log
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class NativeAdLoadListener(
    private val loadedAds: MutableList<NativeAd>,
    private val loadedCount: Ref.IntRef,
    private val expectedCount: Int,
    private val timeoutFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<List<NativeAd>>,
    private val service: AdMobService,
    private val adUnitId: String
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        Log.d("AdMobService", "Native ad loaded: ${ad.headline}")
        val impressionListener = PaidEventForwarder(service, adUnitId)
        // Each ad gets its own forwarder carrying the unit ID, so its revenue is reported under
        // the "native" format.
        ad.setOnPaidEventListener(impressionListener)
        loadedAds.add(ad)
        loadedCount.element++

        if (loadedCount.element >= expectedCount && !timeoutFlag.element) {
            // Setting the shared flag before resuming keeps the timeout and the failure listener
            // from resuming again; ads arriving later still join the list but are not returned.
            timeoutFlag.element = true
            continuation.resume(loadedAds.toList())
        }
    }
}
