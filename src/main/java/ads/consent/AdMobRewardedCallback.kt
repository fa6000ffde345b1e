package ads.consent

import android.util.Log
import analytics.AnalyticsLogger
import kotlin.jvm.internal.Ref
import w3.b_2
import A0.f_2

class AdMobRewardedCallback(
    private val service: AdMobService,
    private val onResult: (Boolean) -> Unit,
    private val rewardHolder: Ref.BooleanRef
) : f_2() {
    override fun j() {
        AnalyticsLogger(null, "AdMobRewardedImpression", true)
    }


    /**
     * A show failure reports no reward and starts no reload.
     */
    override fun h(adError: b_2) {
        Log.e("AdMobService", "RewardedAd failed to show: ${adError.b}")
        service.rewardedAd = null
        onResult(false)
    }


    override fun e() {
        AnalyticsLogger(null, "AdMobRewardedClick", true)
    }


    /**
     * The result is the shared reward flag, still false if the user dismissed before earning.
     */
    override fun f() {
        service.rewardedAd?.d(null)
        service.rewardedAd = null
        onResult(rewardHolder.element)
        service.loadRewardedAd()
        AnalyticsLogger(null, "AdMobRewardedDismiss", rewardHolder.element)
    }

}
