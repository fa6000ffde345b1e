/*
 * Shows the preloaded rewarded ad with the callback and an earned-reward listener that share one
 * flag. If no ad is loaded, it waits 5 seconds once and retries. Otherwise it resolves the caller
 * with false itself, since no callback will fire.
 */
package ads.consent

import android.app.Activity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// ==================== 激励广告管理 ====================

internal suspend fun AdMobService.AdMobRewardedShowCoroutine(
    rewardedCallback: AdMobRewardedCallback,
    onResult: (Boolean) -> Unit,
    activity: Activity,
    rewardHolder: Ref.BooleanRef
) {
    if (rewardedAd != null) {
        rewardedAd?.fullScreenContentCallback = rewardedCallback
        rewardedAd?.setImmersiveMode(true)
        // A new listener per show writes to the same holder the callback reads at dismissal.
        rewardedAd?.show(activity, AdMobRewardEarnedListener(rewardHolder))
    } else {
        // 预加载未完成，等待5秒后重试
        delay(5000L)
        if (rewardedAd != null) {
            rewardedAd?.fullScreenContentCallback = rewardedCallback
            rewardedAd?.setImmersiveMode(true)
            rewardedAd?.show(activity, AdMobRewardEarnedListener(rewardHolder))
        } else {
            onResult(false)
        }
    }
}
