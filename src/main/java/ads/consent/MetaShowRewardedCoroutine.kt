/*
 * The same two-try pattern for the rewarded ad: if neither the first attempt nor the one after 5
 * seconds shows it, the pending request resolves with false.
 */
package ads.consent

import kotlinx.coroutines.delay

// ==================== 激励广告管理 ====================

internal suspend fun MetaAdService.MetaShowRewardedCoroutine() {
    val shown = rewardedAd?.let { ad ->
        if (ad.isAdLoaded) ad.show() else false
    } ?: false
    if (shown) return
    // 预加载未完成，等待5秒后重试
    delay(5000L)
    val retryShown = rewardedAd?.let { ad ->
        if (ad.isAdLoaded) ad.show() else false
    } ?: false
    if (!retryShown) {
        dispatchRewardResult(false)
    }
}
