/*
 * Shows the service's preloaded interstitial with the given callback, which then completes the
 * caller. If no ad is loaded yet, it waits 5 seconds once and checks again. If the ad is still
 * missing, it completes the caller with true itself, because no callback will ever fire.
 */
package ads.consent

import android.app.Activity
import app.ads3.AdCompletionCallback
import kotlinx.coroutines.delay

// ==================== 插屏管理 ====================

internal suspend fun AdMobService.AdMobInterstitialShowCoroutine(interstitialCallback: AdMobInterstitialCallback, continuation: AdCompletionCallback, activity: Activity) {
    if (interstitialAd != null) {
        // The callback is attached before show so that dismissal and show failure reach
        // AdMobInterstitialCallback.
        interstitialAd?.fullScreenContentCallback = interstitialCallback
        interstitialAd?.setImmersiveMode(true)
        interstitialAd?.show(activity)
    } else {
        // 预加载未完成，等待5秒后重试
        delay(5000L)
        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = interstitialCallback
            interstitialAd?.setImmersiveMode(true)
            interstitialAd?.show(activity)
        } else {
            continuation.invoke(true)
        }
    }
}
