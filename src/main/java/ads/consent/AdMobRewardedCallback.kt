/*
 * Turns AdMob rewarded-ad screen events into one Boolean result for the caller. The flag filled by
 * AdMobRewardEarnedListener is read only at dismissal, so the caller gets true only if the reward
 * arrived before the ad closed. Failing to show yields false and, unlike dismissal, starts no
 * reload.
 */
package ads.consent

import android.util.Log
import analytics.AnalyticsLogger
import kotlin.jvm.internal.Ref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdMobRewardedCallback(
    private val service: AdMobService,
    private val onResult: (Boolean) -> Unit,
    private val rewardHolder: Ref.BooleanRef
) : FullScreenContentCallback() {
    override fun onAdImpression() {
        AnalyticsLogger(null, "AdMobRewardedImpression", true)
    }


    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdMobService", "RewardedAd failed to show: ${adError.message}")
        service.rewardedAd = null
        onResult(false)
    }


    override fun onAdClicked() {
        AnalyticsLogger(null, "AdMobRewardedClick", true)
    }


    override fun onAdDismissedFullScreenContent() {
        service.rewardedAd?.fullScreenContentCallback = null
        service.rewardedAd = null
        // The holder is read here and again for analytics below, after onResult has run.
        onResult(rewardHolder.element)
        service.loadRewardedAd()
        AnalyticsLogger(null, "AdMobRewardedDismiss", rewardHolder.element)
    }

}
