/*
 * Chooses, once while the configurator is constructed, which of three AdMob ad-unit sets the app
 * runs with. Debuggable builds always take the last entry. Other builds read the
 * "update_ads_change" flag from the FirebaseViewModel's remote-config preferences and take entry 0
 * when the flag is exactly "true", else entry 1. The chosen app id is written into a fetched
 * ApplicationInfo's meta-data, and the set, paired with a default MetaConfig, is exposed as
 * adConfig.
 */
package app.di

import ads.AdMobConfig
import ads.AdsLiveConfig
import ads.MetaConfig
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.brisania.musicplayer.firebase.presentation.FirebaseViewModel
import android.app.Activity
import timber.log.Timber

/**
 * The constructor arguments are not kept as properties; they are read only while adConfig is
 * computed, so constructing this runs the preference read and the package-manager lookup on the
 * calling thread.
 */
class AdsConfigurator(activity: Activity, firebaseViewModel: FirebaseViewModel) {

    val adConfig: AdsLiveConfig = run {
        // AdMob configurations
        val adLiveConfig = listOf(
            AdMobConfig(
                appId = "YOUR_ADMOB_APP_ID",
                interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID",
                bannerId = "YOUR_BANNER_AD_UNIT_ID",
                nativeId = "YOUR_NATIVE_AD_UNIT_ID",
                appOpenId = "YOUR_SPLASH_AD_UNIT_ID",
                rewardedId = "YOUR_REWARD_AD_UNIT_ID",
                rewardedInterstitialId = "YOUR_NATIVE_FULLSCREEN_AD_UNIT_ID"
            ),
            AdMobConfig(
                appId = "YOUR_ADMOB_APP_ID",
                interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID",
                bannerId = "YOUR_BANNER_AD_UNIT_ID",
                nativeId = "YOUR_NATIVE_AD_UNIT_ID",
                appOpenId = "YOUR_SPLASH_AD_UNIT_ID",
                rewardedId = "YOUR_REWARD_AD_UNIT_ID",
                rewardedInterstitialId = "YOUR_NATIVE_FULLSCREEN_AD_UNIT_ID"
            ),
            AdMobConfig(
                appId = "ca-app-pub-3940256099942544~3347511713",
                interstitialId = "ca-app-pub-3940256099942544/1033173712",
                bannerId = "ca-app-pub-3940256099942544/6300978111",
                nativeId = "ca-app-pub-3940256099942544/2247696110",
                appOpenId = "ca-app-pub-3940256099942544/9257395921",
                rewardedId = "ca-app-pub-3940256099942544/5224354917",
                rewardedInterstitialId = "ca-app-pub-3940256099942544/5354046379"
            )
        )

        val metaConfig = MetaConfig()

        val res = when {
            // Infix and binds tighter than !=, so this reads (flags and FLAG_DEBUGGABLE) != 0;
            // size - 1 picks index 2 of the three entries.
            activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 -> {
                AdsLiveConfig(adMob = adLiveConfig[adLiveConfig.size - 1], meta = metaConfig)
            }
            else -> {
                val adsChange = firebaseViewModel.preferencesRepository.remoteConfigPrefs
                    .getString("update_ads_change", "true") ?: "true"
                // Only the exact lowercase text true counts: a missing key falls back to "true"
                // and picks index 0, while "false" or "True" give false or null and pick index 1.
                val isRemoteConfigLive = adsChange.toBooleanStrictOrNull() == true
                if (isRemoteConfigLive) {
                    AdsLiveConfig(adMob = adLiveConfig[0], meta = metaConfig)
                } else {
                    AdsLiveConfig(adMob = adLiveConfig[1], meta = metaConfig)
                }
            }
        }

        val appId = res.adMob.appId

        try {
            val packageManager = activity.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            // Any exception here, such as a package lookup failure or a null metaData bundle, is
            // caught and only logged, and the chosen config is still returned.
            applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", appId)
        } catch (e: Exception) {
            // Timber.tag applies only to the next log call, so it is set again before the debug
            // log below.
            Timber.tag("FirebaseViewModel")
            Timber.e("Failed to update meta-data: ${e.message}")
        }
        Timber.tag("FirebaseViewModel")
        Timber.d(res.adMob.toString())
        res
    }
}
