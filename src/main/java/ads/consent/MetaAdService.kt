/*
 * Holds the Meta interstitial and rewarded ads and loads each from a placement only when adConfig
 * is set. It keeps one pending-callback slot per ad type. A rewarded request stores its callback,
 * then a main-thread coroutine shows the ad; the result comes back through dispatchRewardResult
 * from close, load error or the show fallback, and each close starts the next load. Interstitial
 * callers are completed through invokeInterstitialCallback. Failed rewarded loads retry with
 * doubling delays, up to four times.
 */
package ads.consent

import android.content.Context
import android.util.Log
import analytics.AnalyticsLogger
import ads.MetaConfig
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import dagger.hilt.android.qualifiers.ApplicationContext
import app.ads3.AdCompletionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class MetaAdService @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Only its nullness is read here: when it is null, both loaders leave their ad field null.
     */
    var adConfig: MetaConfig? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedVideoAd? = null
    /**
     * Counts consecutive rewarded load failures; it is reset to 0 only by a successful rewarded
     * load.
     */
    var retryCount: Int = 0

    @JvmField var interstitialCallback: AdCompletionCallback? = null
    /**
     * Non-null while a rewarded request is pending; showRewardedAd also uses it as the in-flight
     * guard.
     */
    var rewardedCallback: ((Boolean) -> Unit)? = null
    /**
     * Set by onRewardedVideoCompleted, read at close, and reset by dispatchRewardResult.
     */
    var rewardEarned = false

    /**
     * The slot and the flag are cleared before the callback runs. A second dispatch, such as a
     * load error after close, is then a no-op, and a callback that starts a new request sees clean
     * state.
     */
    fun dispatchRewardResult(rewarded: Boolean) {
        val callback = rewardedCallback ?: return
        rewardedCallback = null
        rewardEarned = false
        callback(rewarded)
    }

    /**
     * The slot is cleared before invoking, so each stored caller is completed at most once.
     */
    fun invokeInterstitialCallback() {
        val callback = interstitialCallback ?: return
        interstitialCallback = null
        callback.invoke(true)
    }

    /**
     * One request at a time: a second caller while one waits gets no reward at once. With no ad
     * loaded the request resolves with false.
     */
    fun showRewardedAd(onResult: (Boolean) -> Unit) {
        if (rewardedCallback != null) {
            Log.w("MetaService", "Rewarded show already in flight; passing this caller through")
            onResult(false)
            return
        }
        // Stored before the null check so that the no-ad case delivers false through
        // dispatchRewardResult, which also clears the slot.
        rewardedCallback = onResult
        if (rewardedAd == null) {
            Log.w("MetaService", "No Meta rewarded ad loaded; nothing to show")
            dispatchRewardResult(false)
            return
        }
        // The result arrives later, from the listener's close or error, or from the coroutine's
        // fallback.
        CoroutineScope(Dispatchers.Main).launch { MetaShowRewardedCoroutine() }
    }

    /**
     * Pending callbacks are dropped without being invoked.
     */
    fun destroy() {
        interstitialAd?.destroy()
        interstitialAd = null
        rewardedAd?.destroy()
        rewardedAd = null
        interstitialCallback = null
        rewardedCallback = null
    }

    fun loadInterstitialAd() {
        // The previous ad is destroyed before it is replaced. With adConfig null the field becomes
        // null, so a show attempt falls through to invokeInterstitialCallback.
        interstitialAd?.destroy()
        val ad = if (adConfig != null) {
            InterstitialAd(context, "YOUR_META_INTERSTITIAL_PLACEMENT_ID")
        } else {
            null
        }
        interstitialAd = ad
        if (ad == null) {
            Log.w("MetaService", "No Meta interstitial placement available; skipping load")
            return
        }
        // MetaInterstitialListener links load errors and dismissal back to this service.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(MetaInterstitialListener(this)).build())
    }

    fun loadRewardedAd() {
        rewardedAd?.destroy()
        val adListener = object : RewardedVideoAdListener {
            override fun onAdClicked(ad: Ad) {
                AnalyticsLogger(null, "MetaRewardedClicked", true)
                Log.d("MetaService", "Rewarded Video Ad clicked.")
            }

            override fun onAdLoaded(ad: Ad) {
                AnalyticsLogger(null, "MetaRewarded", true)
                Log.d("MetaService", "Rewarded Video Ad loaded successfully.")
                retryCount = 0
            }

            override fun onError(ad: Ad, adError: AdError) {
                AnalyticsLogger(null, "MetaRewarded", false)
                Log.e("MetaService", "Rewarded Video Ad failed to load: ${adError.getErrorMessage()}")
                // A load failure also resolves any pending request with false, because no ad will
                // appear for it.
                dispatchRewardResult(false)
                val attempt = retryCount
                // Example: attempt 0 waits 15000 ms, 1 waits 30000, 2 waits 60000 and 3 waits
                // 120000. When retryCount is 4, further failures stop retrying until a successful
                // load resets it.
                if (attempt >= 4) {
                    Log.w("MetaService", "Rewarded: giving up after $retryCount retries")
                    return
                }
                retryCount = attempt + 1
                // 指数退避重试：15秒起，每次翻倍
                val delayMs = 15000L shl (if (attempt > 3) 3 else attempt)
                Log.d("MetaService", "Rewarded: retry $retryCount in ${delayMs}ms")
                // The retry runs in a fresh main-dispatcher scope, so destroy does not cancel it.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(delayMs)
                    loadRewardedAd()
                }
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d("MetaService", "Rewarded Video Ad impression logged.")
            }

            override fun onRewardedVideoClosed() {
                Log.d("MetaService", "Rewarded Video Ad closed. Reward earned: $rewardEarned")
                AnalyticsLogger(null, "MetaRewardedDismiss", rewardEarned)
                // Reports the flag, which dispatchRewardResult then resets, before the next ad
                // starts loading.
                dispatchRewardResult(rewardEarned)
                loadRewardedAd()
            }

            override fun onRewardedVideoCompleted() {
                Log.d("MetaService", "Rewarded Video Ad completed. Reward earned.")
                rewardEarned = true
            }
        }
        val ad = if (adConfig != null) {
            RewardedVideoAd(context, "YOUR_META_REWARDED_PLACEMENT_ID")
        } else {
            null
        }
        rewardedAd = ad
        // With no config, ad and loadConfig are both null, so nothing loads and showRewardedAd
        // answers false.
        val loadConfig = ad?.buildLoadAdConfig()?.withAdListener(adListener)?.build()
        if (loadConfig != null) {
            rewardedAd?.loadAd(loadConfig)
        }
    }

}
