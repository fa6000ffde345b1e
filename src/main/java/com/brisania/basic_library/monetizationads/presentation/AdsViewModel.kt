package com.brisania.basic_library.monetizationads.presentation

import preferences.AppSharedPreferences
import adservices.AdMobService
import adservices.MetaService
import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

@HiltViewModel
class AdsViewModel @Inject constructor(
    private val admobService: AdMobService,
    private val metaService: MetaService,
    dependency: AppSharedPreferences,
) : ViewModel() {

    var rewardPending = false

    val adState = admobService.adState

    private val activeAdType = MutableStateFlow<String?>(null)

    private val isLoading = MutableStateFlow(false)

    private val loadError = MutableStateFlow<String?>(null)

    fun hasNativeAds(): Boolean {
        return admobService.nativeAds.value.isNotEmpty()
    }

    fun showInterstitialAd(activity: Activity, adDisplayFrequency: Int = 5) {
        admobService.showInterstitialAd(activity, adDisplayFrequency)
    }

    // Falls back to Meta when no AdMob rewarded ad is loaded.
    fun showRewardedAd(activity: Activity, onRewarded: (earned: Boolean) -> Unit) {
        // Only AdMob's loaded rewarded ad is checked here; Meta is tried without knowing whether
        // it has an ad ready.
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
        // Dropping the held app open and rewarded ads lets them be collected once this view model
        // is cleared.
        admobService.appOpenAd = null
        admobService.rewardedAd = null

        // Native ads are destroyed before the view model goes away, and a failure on one ad is
        // logged so the rest are still destroyed.
        admobService.nativeAds.value.forEach { nativeAd ->
            try {
                nativeAd.destroy()
            } catch (e: Exception) {
                Log.e("AdMobService", "Error destroying native ad", e)
            }
        }

        // The tracked list is destroyed separately and then cleared, so no destroyed ad stays
        // referenced there.
        admobService.nativeAdsInternal.apply {
            forEach { nativeAd ->
                try {
                    nativeAd.destroy()
                } catch (e: Exception) {
                    Log.e("AdMobService", "Error destroying tracked native ad", e)
                }
            }
            clear()
        }

        Log.d("AdMobService", "AdMobService destroyed and cleaned up")
        metaService.destroy()
    }
}
