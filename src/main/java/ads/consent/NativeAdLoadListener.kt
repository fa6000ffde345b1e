package ads.consent

import D3.l1_2
import L3.b_2
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.ii
import com.google.android.gms.internal.ads.rl
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Collects loaded native ads into the list shared with fetchNativeAds and resumes the fetch once
 * expectedCount is reached.
 */
class NativeAdLoadListener(
    private val loadedAds: MutableList<b_2>,
    private val loadedCount: Ref.IntRef,
    private val expectedCount: Int,
    private val timeoutFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<List<b_2>>,
    private val service: AdMobService,
    private val adUnitId: String
) : b_2.c_2 {

    override fun a(ad: ii) {
        Log.d("AdMobService", "Native ad loaded: ${ad.e()}")
        val impressionListener = PaidEventForwarder(service, adUnitId)
        // If registering throws RemoteException, the ad is still kept, just without paid-event
        // forwarding.
        try {
            ad.a.Y2(l1_2(impressionListener))
        } catch (e: RemoteException) {
            rl.e("Failed to setOnPaidEventListener", e)
        }
        loadedAds.add(ad)
        loadedCount.element++

        if (loadedCount.element >= expectedCount && !timeoutFlag.element) {
            // Resumes only if neither the timeout nor a failure got there first. Ads arriving
            // after that still join loadedAds but are not returned.
            timeoutFlag.element = true
            continuation.resume(loadedAds.toList())
        }
    }
}
