/*
 * Gives screens one place to reach AdMobService and MetaAdService. Native ads are read directly
 * from AdMob's nativeAdsState flow, and loads run in viewModelScope. Rewarded ads use AdMob when
 * it holds one and Meta otherwise. Clearing the ViewModel drops AdMob's app-open and rewarded ads,
 * destroys the native ads in both the state flow and loadedNativeAds, and then destroys the Meta
 * service.
 */
package com.brisania.basic_library.monetizationads.presentation

import preferences.AppSharedPreferences
import ads.consent.AdMobService
import ads.consent.MetaAdService
import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AdsViewModel @Inject constructor(
    @JvmField val admobService: AdMobService,
    @JvmField val metaService: MetaAdService,
    dependency: AppSharedPreferences,
) : ViewModel() {

    var rewardPending = false

    val adState = admobService.nativeAdsState

    /**
     * This is the same flow object as adState, so both names read AdMob's shared state and no copy
     * is kept here.
     */
    val nativeAds = adState

    private val activeAdType = MutableStateFlow<String?>(null)

    private val isLoading = MutableStateFlow(false)

    private val loadError = MutableStateFlow<String?>(null)

    fun hasNativeAds(): Boolean {
        // This only checks the current snapshot, so it does not wait for a load that is still
        // running.
        return admobService.nativeAdsState.value.isNotEmpty()
    }

    fun showInterstitialAd(activity: Activity, adDisplayFrequency: Int = 5) {
        // Screens call this on entry when no native ad is held: it loads that many native ads.
        viewModelScope.launch { admobService.loadNativeAds(activity, null, adDisplayFrequency) }
    }

    // Falls back to Meta when no AdMob rewarded ad is loaded.
    fun showRewardedAd(activity: Activity, onRewarded: (earned: Boolean) -> Unit) {
        val admobRewarded = admobService.rewardedAd
        if (admobRewarded != null) {
            admobService.showRewardedAd(activity, onRewarded)
        } else {
            Log.d("AdsViewModel", "AdMob rewarded not ready, trying Meta backfill")
            metaService.showRewardedAd(onRewarded)
        }
    }

    override fun onCleared() {
        super.onCleared()
        admobService.appOpenAd = null
        admobService.rewardedAd = null

        // Each destroy call has its own try block, so one failing ad does not stop the rest from
        // being released.
        admobService.nativeAdsState.value.forEach { nativeAd ->
            try {
                nativeAd.destroy()
            } catch (e: Exception) {
                Log.e("AdMobService", "Error destroying native ad", e)
            }
        }

        admobService.loadedNativeAds.apply {
            forEach { nativeAd ->
                try {
                    nativeAd.destroy()
                } catch (e: Exception) {
                    Log.e("AdMobService", "Error destroying tracked native ad", e)
                }
            }
            // Emptying the collection after destroying its ads keeps later code from reaching ads
            // that are already destroyed.
            clear()
        }

        Log.d("AdMobService", "AdMobService destroyed and cleaned up")
        metaService.destroy()
    }
}
