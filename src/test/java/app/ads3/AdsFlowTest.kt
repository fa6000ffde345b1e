/*
 * Exercises the ad flow under Robolectric. It checks AdTriggerManager's interstitial gates against
 * Remote Config defaults, the counters behind navigation and song triggers, and a rewarded ad
 * granting the first daily reward's ad-free time until the advanced clock ends it. It also checks
 * full-screen loads once ad units are set and native ads placed by the list position helpers.
 * AdTriggerManager is one shared object, so setUp initialises Firebase, fills and ads in order and
 * then zeroes its session fields before every test. Time moves only through idle, which advances
 * the main looper's clock.
 */
package app.ads3

import ads.AdMobConfig
import ads.AdsLiveConfig
import ads.MetaConfig
import ads.consent.AdMobService
import ads.consent.MetaAdService
import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dailyreward.DailyReward
import app.ui.sheet.DeferredAction
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.google.android.gms.ads.TestFill
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import preferences.AppSharedPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem
import java.time.Duration

/**
 * Robolectric supplies the Android types such as Activity and SharedPreferences, with a plain
 * Application instead of the app's own.
 */
@RunWith(RobolectricTestRunner::class)
// app.ads3 is instrumented so its System.currentTimeMillis follows the looper clock the test advances.
@Config(application = android.app.Application::class, instrumentedPackages = ["app.ads3"])
class AdsFlowTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var activity: Activity
    private lateinit var adsViewModel: AdsViewModel

    /**
     * Each ad unit name is a plain string, and MetaConfig keeps its defaults.
     */
    private val adConfig = AdsLiveConfig(
        AdMobConfig("app", "interstitial", "banner", "native", "app_open", "rewarded", "rewarded_interstitial"),
        MetaConfig()
    )

    /**
     * Firebase must exist before Remote Config is read, and TestFill is reset before any ad loads.
     * resetSession runs last, so sessionStartMillis is taken after the one second that
     * initialisation idles.
     */
    @Before
    fun setUp() {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        TestFill.reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adsViewModel = AdsViewModel(AdMobService(context), MetaAdService(context), AppSharedPreferences(context))
        AdsBootstrap.initAds(activity, adsViewModel, adConfig)
        idle(Duration.ofSeconds(1))
        resetSession()
    }

    /**
     * The pairs become Remote Config defaults, which the manager's reads return while no fetched
     * values are activated.
     */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
    }

    /**
     * The 50 ms sleep gives the IO thread time to post its work. idleMainLooper then runs the
     * queued tasks while moving the clock forward by duration, which is what expires cooldowns and
     * ad-free time.
     */
    private fun idle(duration: Duration) {
        // Mobile Ads starts on an IO thread, then hands back to the main looper.
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /**
     * Every counter is zeroed and the session start is pinned to the current shadow time, so
     * session age starts at zero.
     */
    private fun resetSession() = with(AdTriggerManager) {
        adFreeState.value = false
        adFreeUntilMillis = 0L
        adShowing = false
        navCount = 0
        songCount = 0
        adsShownCount = 0
        lastAdShownMillis = 0L
        sessionStartMillis = ShadowSystem.currentTimeMillis()
    }

    @Test
    fun interstitialThrottleFollowsRemoteConfig() {
        remoteConfig(
            "ad_interstitial_min_session_sec" to 20L, "ad_first_ad_after_songs" to 2L,
            "ad_interstitial_cooldown_sec" to 100L, "ad_interstitial_session_cap" to 2L,
            "pf_show_every_nav" to 3L, "pf_show_every_song" to 4L
        )
        val now = ShadowSystem.currentTimeMillis()
        with(AdTriggerManager) {
            songCount = 2
            // 101 s ago is just past the 100 s cooldown, and songCount 2 meets the two-song
            // minimum, so the only gate failing is the session age that resetSession left at zero.
            lastAdShownMillis = now - 101_000L
            assertFalse("session younger than 20 s", canShowInterstitial)
            // A session 21 s old clears the 20 s minimum, so every gate now passes.
            sessionStartMillis = now - 21_000L
            assertTrue(canShowInterstitial)
            songCount = 1
            assertFalse("fewer songs than ad_first_ad_after_songs", canShowInterstitial)
            songCount = 2
            // 99 s falls one second inside the 100 s cooldown.
            lastAdShownMillis = now - 99_000L
            assertFalse("inside the 100 s cooldown", canShowInterstitial)
            lastAdShownMillis = now - 101_000L
            assertTrue(canShowInterstitial)
            adsShownCount = 2
            assertFalse("session cap 2 reached", canShowInterstitial)
            adsShownCount = 0
            setAdFreeForMinutes(1)
            assertFalse("ad-free suppresses interstitials", canShowInterstitial)
            adFreeState.value = false
            remoteConfig("ad_interstitial_enabled" to false)
            assertFalse("switched off remotely", canShowInterstitial)
            // The thresholds are set again, without the enabled switch, before the trigger checks.
            remoteConfig(
                "ad_interstitial_min_session_sec" to 20L, "ad_first_ad_after_songs" to 2L,
                "ad_interstitial_cooldown_sec" to 100L, "ad_interstitial_session_cap" to 2L,
                "pf_show_every_nav" to 3L, "pf_show_every_song" to 4L
            )

            // Every third navigation asks for an ad; the others run at once.
            var runs = 0
            // With pf_show_every_nav at 3, the first two navigations only count and run their
            // action. The third resets navCount to 0, counts one shown ad and holds its action
            // while adShowing is true.
            onNavigation({ runs++ }, activity, adsViewModel)
            onNavigation({ runs++ }, activity, adsViewModel)
            assertEquals(2, runs)
            assertEquals(0, adsShownCount)
            onNavigation({ runs++ }, activity, adsViewModel)
            assertEquals(1, adsShownCount)
            assertEquals(0, navCount)
            assertTrue(adShowing)
            // No fill anywhere (AdMob stand-in, Meta with no ad): the navigation still happens.
            idle(Duration.ofSeconds(10))
            assertEquals(3, runs)
            assertFalse(adShowing)

            // Songs: the 4th song would show one, but the cooldown has just started.
            repeat(4) { onSongPlayed() }
            // songCount was 2, so four plays take it to 6, passing 4, a multiple of
            // pf_show_every_song. adsShownCount therefore stays at 1.
            assertEquals(6, songCount)
            idle(Duration.ofSeconds(10))
            assertEquals(1, adsShownCount)
            // Backdating the last ad by 101 s clears the cooldown, and two more plays reach 8, the
            // next multiple of 4.
            lastAdShownMillis = ShadowSystem.currentTimeMillis() - 101_000L
            repeat(2) { onSongPlayed() }
            idle(Duration.ofSeconds(10))
            assertEquals("8th song shows the second ad", 2, adsShownCount)
            assertFalse(adShowing)
        }
    }

    @Test
    fun rewardedAdGrantsTheDailyRewardsAdFreeMinutesUntilTheyExpire() {
        // The first DailyReward entry: its amount is what the queued rewarded fill grants, and its
        // adFreeMinutes is the length checked below.
        val reward = DailyReward.rewards[0]
        TestFill.rewarded("ad_free", reward.amount)
        adsViewModel.admobService.loadRewardedAd()
        idle(Duration.ofSeconds(1))
        assertNotNull(adsViewModel.admobService.rewardedAd)

        AdTriggerManager.showRewardedAd(activity, adsViewModel, action = DeferredAction(1, activity))
        // Ten idle seconds after showing let the ad's callbacks run before the checks.
        idle(Duration.ofSeconds(10))

        assertTrue(AdTriggerManager.isAdFree)
        assertFalse(AdTriggerManager.adShowing)
        // The reward also counts as a daily claim: one consecutive claim, stamped with today's day
        // number.
        val prefs = activity.getSharedPreferences("daily_reward_prefs", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("consecutive_claims", 0))
        assertEquals(DailyReward.currentDay(), prefs.getInt("last_claim_day", 0))

        // The two idles add up to adFreeMinutes plus one second, so ad-free must still hold 30 s
        // before the end and be gone 1 s after it.
        idle(Duration.ofMinutes(reward.adFreeMinutes.toLong()).minusSeconds(30))
        assertTrue(AdTriggerManager.isAdFree)
        idle(Duration.ofSeconds(31))
        assertFalse("ad-free ends after ${reward.adFreeMinutes} minutes", AdTriggerManager.isAdFree)
    }

    @Test
    fun fullScreenAdsAskedForBeforeTheirUnitsAreSetStillLoadOnceTheyAre() {
        // A fresh service whose adConfig is not set yet, so the first two load calls run with no
        // ad units.
        val service = AdMobService(context)
        service.loadRewardedAd()
        service.loadInterstitialAd()
        // With the units set and one fill of each kind queued, loading again must leave both ads
        // present after one second of idle.
        service.adConfig = adConfig.adMob
        TestFill.rewarded("ad_free", 1)
        TestFill.interstitial()
        service.loadRewardedAd()
        service.loadInterstitialAd()
        idle(Duration.ofSeconds(1))
        assertNotNull(service.rewardedAd)
        assertNotNull(service.interstitialAd)
    }

    @Test
    fun nativeAdsLandOnTheSlotsTheHelpersCompute() {
        // Two native fills are queued in this order, and nativeAds must list their headlines in
        // the same order.
        TestFill.nativeAd("First ad", "body", "Install", "A")
        TestFill.nativeAd("Second ad", "body", "Open", "B")
        adsViewModel.showInterstitialAd(activity, 2)
        idle(Duration.ofSeconds(1))
        val ads = adsViewModel.nativeAds.value
        assertEquals(listOf("First ad", "Second ad"), ads.map { it.headline })

        // The home list's layout: 14 songs with ads take 16 rows, an ad at every 7th.
        val songs = (0 until 14).map { "song $it" }
        // Each row maps to an ad or a song. Rows 6 and 13 are ad slots, and adSlotIndex picks ad 0
        // and then ad 1. contentIndexWithoutAds shifts later rows back, so row 7 maps to song 6
        // and row 14 to song 12.
        val rows = (0 until positionWithAds(songs.size, true)).map { index ->
            if (isAdSlot(index, true)) ads[adSlotIndex(index, ads.size)].headline
            else songs[contentIndexWithoutAds(index, true)]
        }
        assertEquals(16, rows.size)
        assertEquals("First ad", rows[6])
        assertEquals("Second ad", rows[13])
        assertEquals(songs, rows.filterIndexed { i, _ -> i != 6 && i != 13 })
        // With the flag false, the same index is not an ad slot.
        assertFalse(isAdSlot(6, false))
    }
}
