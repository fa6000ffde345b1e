package ads.consent

import L3.b_2
import analytics.AnalyticsLogger
import android.util.Log
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class NativeAdFailureListener(
    private val timeoutFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<List<b_2>>,
    private val loadedAds: MutableList<b_2>
) : w3.c_2() {

    /**
     * One failed request ends the whole batch with the ads loaded so far, even if other requests
     * are still pending.
     */
    override fun b(adError: w3.j_2) {
        Log.e("AdMobService", "Native ad failed to load: ${adError.b}")
        if (!timeoutFlag.element) {
            timeoutFlag.element = true
            continuation.resume(loadedAds.toList())
        }
    }

    /**
     * Only logs; this callback never completes the batch.
     */
    override fun d() {
        Log.d("AdMobService", "Native ad loaded successfully")
    }

    override fun onAdClicked() {
        Log.d("AdMobService", "Native ad Clicked")
        AnalyticsLogger(null, "AdMobNativeClicked", true)
    }
}
