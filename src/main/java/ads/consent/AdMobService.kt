/*
 * Loads rewarded and interstitial ads with retries on failure, and fetches native ads in batches
 * that are published through state flows. Rewarded and interstitial loads follow one pattern. A
 * loading flag and a stored ad block duplicate requests, a failure schedules a delayed retry on
 * the main thread, and a success resets the retry count and sends paid events to nativeAdCallback.
 * Native loading suspends in fetchNativeAds, filters the ads it gets and writes them to the flows.
 * adConfig must be set before any load requests anything.
 */
package ads.consent

import ads.AdMobConfig
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject

/**
 * Manages loading/retry for interstitial, rewarded and native ads.
 */
class AdMobService @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * A non-null ad makes loadRewardedAd return early, so a loaded ad is not replaced by repeat
     * calls.
     */
    var rewardedAd: RewardedAd? = null
    var appOpenAd: AppOpenAd? = null
    /**
     * Exposed to Java callers as a plain field; a non-null value stops loadInterstitialAd from
     * starting another request.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * Set just before a load request and cleared in both load callbacks, so a second call made
     * while a request is in flight is ignored.
     */
    private var isRewardedLoading = false
    private var isInterstitialLoading = false

    /**
     * Counts consecutive failed loads per format; a successful load resets it to 0.
     */
    private var rewardedRetryCount = 0
    private var interstitialRetryCount = 0

    /**
     * While this is null, both load methods return without requesting anything, and loadNativeAds
     * ends with an error message and an empty list.
     */
    var adConfig: AdMobConfig? = null

    /**
     * Notified when a native ad reports a paid event.
     */
    var nativeAdCallback: AdRevenueListener? = null

    // Native Ads State
    private val _nativeAdsState = MutableStateFlow<List<NativeAd>>(emptyList())
    /**
     * Holds the latest batch of valid native ads; it is written only at the end of a load, so it
     * stays empty while a load runs.
     */
    val nativeAdsState: StateFlow<List<NativeAd>> = _nativeAdsState.asStateFlow()

    /**
     * True from the start of a native load until its result, error or exception has been handled;
     * loadNativeAds checks it to refuse overlapping loads.
     */
    private val _isLoadingState = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = _isLoadingState.asStateFlow()

    /**
     * Null after a successful native load, otherwise a message for a missing ID, an empty batch or
     * the caught exception.
     */
    private val _errorMessageState = MutableStateFlow<String?>(null)
    val errorMessageState: StateFlow<String?> = _errorMessageState.asStateFlow()

    /**
     * Size of the latest valid native batch.
     */
    private val _adCountState = MutableStateFlow(0)
    val adCountState: StateFlow<Int> = _adCountState.asStateFlow()

    // Every valid native ad loaded so far
    internal val loadedNativeAds = mutableListOf<NativeAd>()

    // --- Rewarded Ads ---

    fun loadRewardedAd() {
        if (isRewardedLoading) {
            Log.w("AdMobService", "RewardedAd is already loading, ignoring duplicate call")
            return
        }
        if (rewardedAd != null) {
            Log.i("AdMobService", "RewardedAd already loaded, no need to load again")
            return
        }
        Log.d("AdMobService", "Starting RewardedAd load")
        // Without ad units nothing loads, so the flag is not set and a later call can load.
        if (adConfig == null) return
        isRewardedLoading = true
        adConfig?.let { config ->
            RewardedAd.load(
                context,
                config.rewardedId.orEmpty(),
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Clearing the flag first lets the scheduled retry pass the guard at the
                        // top of loadRewardedAd.
                        isRewardedLoading = false
                        rewardedAd = null
                        AnalyticsLogger(null, "AdMobRewarded", false)

                        // Once the first load and four retries have all failed, the count is 4 and
                        // no more attempts are scheduled.
                        if (rewardedRetryCount >= 4) {
                            Log.w("AdMobService", "RewardedAd: giving up after $rewardedRetryCount retries")
                            return
                        }

                        // The delay doubles with each retry: counts 1, 2, 3 and 4 give 15 000, 30
                        // 000, 60 000 and 120 000 ms, and minOf caps the shift at 3.
                        rewardedRetryCount++
                        val delayMs = 15_000L shl minOf(rewardedRetryCount - 1, 3)
                        Log.d("AdMobService", "RewardedAd: retry $rewardedRetryCount in ${delayMs}ms")

                        // After the delay the retry re-enters loadRewardedAd on the main thread,
                        // and its guards pass because the flag is cleared and no ad is stored.
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(delayMs)
                            loadRewardedAd()
                        }
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        isRewardedLoading = false
                        rewardedAd = ad
                        // Paid events from this ad go to the same nativeAdCallback that native ads
                        // use, tagged with the format "rewarded" and the ad's own unit ID.
                        ad.setOnPaidEventListener { value ->
                            nativeAdCallback?.onPaidEvent(
                                valueMicros = value.valueMicros,
                                currencyCode = value.currencyCode,
                                adFormat = "rewarded",
                                adUnitId = ad.adUnitId
                            )
                        }
                        // After the reset, a later failure starts the back-off again at 15 000 ms.
                        rewardedRetryCount = 0
                        AnalyticsLogger(null, "AdMobRewarded", true)
                    }
                }
            )
        }
    }

    fun showRewardedAd(activity: Activity, onResult: (Boolean) -> Unit) {
        // One mutable boolean is handed to both the callback and the show coroutine, so a value
        // set by one is seen by the other.
        val rewardHolder = Ref.BooleanRef()
        val callback = AdMobRewardedCallback(this, onResult, rewardHolder)
        CoroutineScope(Dispatchers.Main).launch {
            AdMobRewardedShowCoroutine(callback, onResult, activity, rewardHolder)
        }
    }

    // --- Interstitial Ads ---

    fun loadInterstitialAd() {
        // Same guards, retry limit and back-off as loadRewardedAd, applied to the interstitial
        // fields.
        if (isInterstitialLoading) {
            Log.w("AdMobService", "InterstitialAd is already loading, ignoring duplicate call")
            return
        }

        if (interstitialAd != null) {
            Log.i("AdMobService", "InterstitialAd already loaded")
            return
        }

        Log.d("AdMobService", "Starting InterstitialAd load")
        if (adConfig == null) return
        isInterstitialLoading = true

        adConfig?.let { config ->
            val interstitialAdId = config.interstitialId.orEmpty()
            InterstitialAd.load(
                context,
                interstitialAdId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        isInterstitialLoading = false
                        interstitialAd = null
                        AnalyticsLogger(null, "AdMobInterstitial", false)

                        if (interstitialRetryCount >= 4) {
                            Log.w("AdMobService", "InterstitialAd: giving up after $interstitialRetryCount retries")
                            return
                        }

                        // Same schedule as for rewarded ads: 15 000 ms before the first retry,
                        // rising to 120 000 ms before the fourth.
                        interstitialRetryCount++
                        val delayMs = 15_000L shl minOf(interstitialRetryCount - 1, 3)
                        Log.d("AdMobService", "InterstitialAd: retry $interstitialRetryCount in ${delayMs}ms")

                        CoroutineScope(Dispatchers.Main).launch {
                            delay(delayMs)
                            loadInterstitialAd()
                        }
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        isInterstitialLoading = false
                        interstitialAd = ad
                        // Tagged "interstitial" so the listener can tell these events from
                        // rewarded and native ones.
                        ad.setOnPaidEventListener { value ->
                            nativeAdCallback?.onPaidEvent(
                                valueMicros = value.valueMicros,
                                currencyCode = value.currencyCode,
                                adFormat = "interstitial",
                                adUnitId = ad.adUnitId
                            )
                        }
                        interstitialRetryCount = 0
                        AnalyticsLogger(null, "AdMobInterstitial", true)
                    }
                }
            )
        }
    }

    // --- Native Ads ---

    suspend fun loadNativeAds(
        activity: Activity,
        onComplete: ((List<NativeAd>) -> Unit)? = null,
        requestCount: Int
    ) {
        // A call made during a load gets the current state at once, which is still the empty list
        // then, and does not wait for the running load.
        if (_isLoadingState.value) {
            onComplete?.invoke(_nativeAdsState.value)
            return
        }

        // Once a non-empty batch is stored, no new request is made and later callers receive that
        // same batch.
        if (_nativeAdsState.value.isNotEmpty()) {
            onComplete?.invoke(_nativeAdsState.value)
            return
        }

        // Setting the flag here, before any suspension, makes overlapping calls hit the check
        // above.
        _isLoadingState.value = true
        _errorMessageState.value = null

        try {
            val nativeAdId = adConfig?.nativeId
            // A null or empty ID ends the load with an empty list, and the loading flag is reset
            // here because the normal path is skipped.
            if (nativeAdId.isNullOrEmpty()) {
                _errorMessageState.value = "Native ad ID not configured"
                _isLoadingState.value = false
                onComplete?.invoke(emptyList())
                return
            }

            // Suspends until the requested count has loaded, the first request has failed or ten
            // seconds have passed, whichever comes first.
            val newAds = fetchNativeAds(activity, nativeAdId, requestCount)

            // Filter valid ads
            val validNewAds = filterValidNativeAds(newAds)

            // Update State with fresh batch
            _nativeAdsState.value = validNewAds // Update strictly with fresh, verified ads
            _adCountState.value = validNewAds.size
            _isLoadingState.value = false

            // Unlike the state flow, this list keeps every valid ad from every load.
            loadedNativeAds.addAll(validNewAds)

            // An empty batch is stored too, so the next call tries loading again.
            if (validNewAds.isEmpty()) {
                _errorMessageState.value = "No valid native ads loaded"
                AnalyticsLogger(null, "AdMobNative", false)
            } else {
                _errorMessageState.value = null
                AnalyticsLogger(null, "AdMobNative", true)
            }

            onComplete?.invoke(validNewAds)

        } catch (e: Exception) {
            // Any exception from the fetch or the filter lands here; the flag is cleared and the
            // state flow keeps its earlier value.
            Log.e("AdMobService", "Error loading native ads", e)
            _isLoadingState.value = false
            _errorMessageState.value = e.message ?: "Error loading native ads"
            AnalyticsLogger(null, "AdMobNative", false)
            onComplete?.invoke(emptyList())
        }
    }

    /**
     * Turns the callback-based AdLoader into a suspend call. The load listener, the failure
     * listener and the timeout share one list and one flag. Whichever finishes first sets the flag
     * and resumes with a copy of the list, so the continuation is resumed only once. With a count
     * of 0 no request is made, and the timeout returns an empty list after ten seconds.
     */
    private suspend fun fetchNativeAds(
        activity: Activity,
        adId: String,
        count: Int
    ): List<NativeAd> = suspendCancellableCoroutine { continuation ->
        val adsList = mutableListOf<NativeAd>()
        // Counts successful loads so the load listener can compare them with the expected count.
        val adsLoaded = Ref.IntRef()
        val alreadyResumed = Ref.BooleanRef()

        // Native video starts muted and asks for custom controls.
        val builder = VideoOptions.Builder()
            .setStartMuted(true)
            .setCustomControlsRequested(true)
            .build()

        val loaderBuilder = AdLoader.Builder(activity, adId)

        // Listeners...
        val onLoadListener = NativeAdLoadListener(
            loadedAds = adsList,
            loadedCount = adsLoaded,
            expectedCount = count,
            timeoutFlag = alreadyResumed,
            continuation = continuation,
            service = this,
            adUnitId = adId
        )

        val failureListener = NativeAdFailureListener(
            timeoutFlag = alreadyResumed,
            continuation = continuation,
            loadedAds = adsList
        )

        loaderBuilder.forNativeAd(onLoadListener)
        loaderBuilder.withAdListener(failureListener)
        loaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(builder).build())

        val adLoader = loaderBuilder.build()

        // Timeout Job
        CoroutineScope(Dispatchers.Main).launch {
            delay(10000)
            // If a listener has already resumed, the timeout does nothing.
            if (!alreadyResumed.element) {
                alreadyResumed.element = true
                Log.w("AdMobService", "Native ad loading timeout, returning ${adsList.size} ads")
                // Returns a copy, so ads that arrive later do not change the list the caller
                // received.
                continuation.resume(adsList.toList())
            }
        }

        continuation.invokeOnCancellation {
            Log.d("AdMobService", "Native ad loading cancelled")
        }

        // One load request per ad wanted
        repeat(count) {
            // Each call is a separate request on the same loader, so a count of 3 asks for 3 ads.
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    private fun filterValidNativeAds(ads: List<NativeAd>): List<NativeAd> {
        return ads.filter { ad ->
            try {
                val hasHeadline = !ad.headline.isNullOrEmpty()
                val hasBody = !ad.body.isNullOrEmpty()
                val hasCta = !ad.callToAction.isNullOrEmpty()


                // Log ad details for debugging
                Log.d("AdMobService", "Ad validation - Headline: ${ad.headline}, Body: ${ad.body}, CTA: ${ad.callToAction}")

                // Example: an ad with the headline "Sale", no body and the CTA "Shop" is kept; an
                // ad with an empty headline is dropped whatever else it has, and so is one that
                // throws while being read.
                hasHeadline && (hasBody || hasCta)
            } catch (e: Exception) {
                Log.e("AdMobService", "Error validating native ad", e)
                false
            }
        }
    }
}
