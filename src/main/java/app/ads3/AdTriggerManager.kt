/*
 * Decides when to show full-screen ads in a music player, and shows them. Navigation and
 * song-played events raise counters, try a single interstitial preload, and then either run the
 * caller's action at once or pass it through a loading dialog that shows the ad.
 * canShowInterstitial combines ad-free state, remote flags from AdThrottleConfig, the adShowing
 * flag, session age, song count, the cooldown since lastAdShownMillis and a per-session count cap.
 * AppOpenAdManager and AppOpenAdCallback also read and write these shared fields, so adShowing
 * keeps an app open ad from stacking on an interstitial or rewarded ad.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import logging.AppLogger.Logger
import app.player.PlaybackController
import app.preload.PreloadTask
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.musicplayer.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object AdTriggerManager {

    @JvmField var navCount = 0
    @JvmField var songCount = 0
    @JvmField var spareCounter = 0
    /**
     * AppOpenAdManager.onActivityPaused sets this. While it is still zero, the app open gate
     * refuses to show.
     */
    var lastPausedMillis = 0L
    @JvmField var adFreeUntilMillis = 0L

    var viewModel: AdsViewModel? = null
    var mediaPlayer: PlaybackController? = null

    private var pausedForAd = false
    /**
     * Volatile so writes are visible across threads. It is true from the moment a loading dialog
     * starts until a callback resets it, and while it is true both the interstitial check and the
     * app open gate refuse.
     */
    @JvmField @Volatile var adShowing = false
    @JvmField var pendingAdRequest: Function0<*>? = null
    @JvmField var pendingListener: Function0<*>? = null

    private val _adFreeState = MutableStateFlow(false)
    @JvmField val adFreeState: MutableStateFlow<Boolean> = _adFreeState

    @JvmField val interstitialState = MutableStateFlow(false)

    @JvmField var preloadRequested = false
    /**
     * Taken when the object is first initialized, so session age counts from the first use of
     * AdTriggerManager.
     */
    @JvmField var sessionStartMillis = System.currentTimeMillis()

    // ── Throttle logic ──

    val isAdFree: Boolean get() = _adFreeState.value

    @JvmStatic
    val canShowInterstitial: Boolean
        @JvmName("canShowInterstitial") get() {
            // Suppress all interstitial triggers when ad-free is active
            if (isAdFree) return false
            if (!AdThrottleConfig.getBoolean("ads_enabled")) return false
            if (!AdThrottleConfig.getBoolean("ad_interstitial_enabled")) return false
            // Block if a full-screen ad is already showing (prevents stacking)
            if (adShowing) return false

            // The cooldown setting is in seconds and is scaled by 1000 to match millisecond
            // timestamps. With 60 it needs 60000 ms since lastAdShownMillis. Because that field
            // starts at 0, the first ad of a session always passes the cooldown.
            val now = System.currentTimeMillis()
            val configThreshold = AdThrottleConfig.getLong(
                "ad_first_ad_after_songs", 1, 1, 50
            ).toInt()

            return hasMinSessionElapsed() &&
                    songCount >= configThreshold &&
                    now - lastAdShownMillis >= AdThrottleConfig.getLong(
                "ad_interstitial_cooldown_sec", 60, 0, 1800
            ) * 1000L &&
                    adsShownCount < AdThrottleConfig.getLong(
                "ad_interstitial_session_cap", 6, 1, 20
            ).toInt()
        }

    /**
     * Compares session age in ms against a setting in seconds: 30 means 30000 ms after
     * sessionStartMillis. The preload check and the app open gate also use it.
     */
    fun hasMinSessionElapsed(): Boolean {
        return (System.currentTimeMillis() - sessionStartMillis) >=
                AdThrottleConfig.getLong("ad_interstitial_min_session_sec", 30, 0, 600) * 1000L
    }

    // ── Preload trigger ──

    /**
     * Preloads the interstitial once per session, as soon as the session is old enough
     * and enough songs have been played.
     */
    private fun preloadInterstitialIfEligible() {
        if (preloadRequested) return
        // Uses the same gates as canShowInterstitial but leaves out the cooldown, the session cap
        // and adShowing, so preloading can start before an ad is allowed to show.
        if (isAdFree ||
            !AdThrottleConfig.getBoolean("ads_enabled") ||
            !AdThrottleConfig.getBoolean("ad_interstitial_enabled") ||
            !hasMinSessionElapsed() ||
            songCount < AdThrottleConfig.getLong("ad_first_ad_after_songs", 1, 1, 50).toInt()
        ) return

        // preloadRequested is set only once a view model exists. A call made without one leaves
        // the preload to be retried on the next song or navigation.
        val vm = viewModel ?: return
        preloadRequested = true
        Logger.withTag("AdTriggerManager")
        Logger.log("Session qualified — preloading interstitial")
        Handler(Looper.getMainLooper()).post(PreloadTask(1, vm))
    }

    // ── Navigation trigger ──

    fun onNavigation(
        action: () -> Unit,
        activity: Activity,
        model: AdsViewModel
    ) {
        navCount++

        preloadInterstitialIfEligible()

        Logger.withTag("AdTriggerManager")
        Logger.log("Nav #$navCount/${AdThrottleConfig.getLong("pf_show_every_nav", 3, 1, 20).toInt()}, " +
                "canShow=$canShowInterstitial, " +
                "sessionTime=${System.currentTimeMillis() - sessionStartMillis}ms, " +
                "songs=$songCount")
        // navCount resets only when an ad is shown. If the gate fails, the count keeps growing, so
        // every later navigation checks again until one passes.
        if (navCount >= AdThrottleConfig.getLong("pf_show_every_nav", 3, 1, 20).toInt() &&
            canShowInterstitial) {
            navCount = 0
            // Recorded before the dialog runs, so the cooldown and the session cap count this
            // attempt before the ad itself appears.
            recordAdShown()
            showInterstitial(action, activity, model)
        } else {
            // With no ad to show, the action runs immediately.
            action.invoke()
        }
    }

    // ── Song played trigger ──

    fun onSongPlayed() {
        songCount++

        preloadInterstitialIfEligible()

        Logger.withTag("AdTriggerManager")
        Logger.log("Song #$songCount, " +
                "canShow=$canShowInterstitial, " +
                "sessionTime=${System.currentTimeMillis() - sessionStartMillis}ms, " +
                "lastAd=${System.currentTimeMillis() - lastAdShownMillis}ms, " +
                "count=$adsShownCount/${AdThrottleConfig.getLong("ad_interstitial_session_cap", 6, 1, 20).toInt()}")
        // With an interval of 6, songs 6, 12 and 18 qualify; if the gate fails at song 6, the next
        // chance is song 12. Unlike the navigation path, this one does not call recordAdShown
        // itself.
        val interval = AdThrottleConfig.getLong("pf_show_every_song", 6, 1, 20).toInt()
        if (songCount % interval == 0 && canShowInterstitial) {
            Handler(Looper.getMainLooper()).post(SongAdTask())
        }
    }

    // ── Audio pause/resume ──

    @JvmStatic
    fun pauseMusicForAd(activity: Activity) {
        // True only if music was actually playing. A missing service or any exception yields
        // false, so music the user had already paused stays paused after resumeMusicAfterAd.
        pausedForAd = try {
            (activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.isMusicActive ?: false
        } catch (_: Exception) { false }
        if (pausedForAd) {
            mediaPlayer?.pause()
            Logger.withTag("AdTriggerManager")
            Logger.log("Paused player before ad")
        }
    }

    @JvmField var lastAdShownMillis = 0L
    @JvmField var adsShownCount = 0

    @JvmStatic
    fun recordAdShown() {
        lastAdShownMillis = System.currentTimeMillis()
        adsShownCount++
        Logger.withTag("AdTriggerManager")
        Logger.log("Ad shown (#$adsShownCount/${AdThrottleConfig.getLong("ad_interstitial_session_cap", 6, 1, 20).toInt()})")
    }

    @JvmStatic
    fun resumeMusicAfterAd() {
        // The flag is cleared after resuming, so a second call does nothing.
        if (pausedForAd) {
            mediaPlayer?.play()
            pausedForAd = false
            Logger.withTag("AdTriggerManager")
            Logger.log("Resumed player after ad")
        }
    }

    // ── Ad-free timer ──

    @JvmStatic
    fun setAdFreeForMinutes(minutes: Int) {
        // For example, 30 minutes gives now + 1,800,000 ms. The same delay schedules
        // AdFreeExpiryTask on the main looper.
        adFreeUntilMillis = System.currentTimeMillis() + minutes * 60 * 1000L
        _adFreeState.value = true
        Logger.withTag("AdTriggerManager")
        Logger.log("Ad-free set for $minutes minutes")
        Handler(Looper.getMainLooper()).postDelayed(AdFreeExpiryTask(), minutes * 60 * 1000L)
    }

    // ── Show interstitial ──

    @JvmStatic
    fun showInterstitial(
        action: () -> Unit,
        activity: Activity,
        model: AdsViewModel
    ) {
        // Music is paused before the dialog appears. adShowing is then set so that
        // canShowInterstitial and the app open gate reject any other ad while this one loads.
        pauseMusicForAd(activity)
        // Mark a full-screen ad as showing before loading it
        adShowing = true

        AdLoadingDialog.showLoadingDialog(activity, app.ads3.ShowInterstitialAction(action, activity, model)::invoke)
    }

    // ── Rewarded ad ──

    @JvmStatic
    fun showRewardedAd(requiredViews: Int, action: () -> Unit, onSkipped: () -> Unit, activity: Activity, model: AdsViewModel) {
        // When rewarded ads are switched off, the user sees a toast and onSkipped runs so the
        // caller's flow continues. Music is not paused and adShowing is left unchanged.
        if (!AdThrottleConfig.getBoolean("ads_enabled") ||
            !AdThrottleConfig.getBoolean("ad_rewarded_enabled")) {
            Logger.withTag("AdTriggerManager")
            Logger.log("Rewarded: disabled by Remote Config")
            Toast.makeText(activity, activity.getString(R.string.ad_not_available_subscribe), Toast.LENGTH_SHORT).show()
            onSkipped.invoke()
            return
        }
        pauseMusicForAd(activity)
        adShowing = true
        AdLoadingDialog.showLoadingDialog(activity, app.ads3.ShowRewardedAction(requiredViews, action, onSkipped, activity, model)::invoke)
    }

    /**
     * Same call with the arguments reordered and given defaults: one required view and an
     * onSkipped that does nothing.
     */
    fun showRewardedAd(
        activity: Activity, model: AdsViewModel, requiredViews: Int = 1, action: () -> Unit,
        onSkipped: () -> Unit = {}
    ) {
        showRewardedAd(requiredViews, action, onSkipped, activity, model)
    }
}
