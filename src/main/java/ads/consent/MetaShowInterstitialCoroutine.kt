/*
 * Shows the Meta interstitial if it is loaded. Otherwise it waits 5 seconds, tries once more, and
 * completes the pending caller itself if neither attempt shows the ad.
 */
package ads.consent

import kotlinx.coroutines.delay

// ==================== 插屏管理 ====================

internal suspend fun MetaAdService.MetaShowInterstitialCoroutine() {
    val shown = interstitialAd?.let { ad ->
        if (ad.isAdLoaded) ad.show() else false
    } ?: false
    if (shown) return
    // 预加载未完成，等待5秒后重试
    delay(5000L)
    val retryShown = interstitialAd?.let { ad ->
        if (ad.isAdLoaded) ad.show() else false
    } ?: false
    if (!retryShown) {
        invokeInterstitialCallback()
    }
}
