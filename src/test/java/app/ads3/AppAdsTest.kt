package app.ads3

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkManagerInitializer
import com.brisania.musicplayer.R
import com.brisania.musicplayer.runtime.MainActivity
import com.brisania.musicplayer.start.RouteTestBase
import com.brisania.musicplayer.start.launchFromLauncher
import com.brisania.musicplayer.start.waitForText
import com.google.android.gms.ads.TestFill
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystem

/** The app's full-screen ads, from the launcher: app-open on return, the play-all interstitial. */
@RunWith(RobolectricTestRunner::class)
class AppAdsTest : RouteTestBase() {

    /**
     * Fills are global, so each test starts with none queued.
     */
    @Before
    fun noFills() = TestFill.reset()

    private fun idle(duration: Duration) = ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)

    @Test
    // app.ads3 is instrumented so its System.currentTimeMillis follows the looper clock the test advances.
    @Config(instrumentedPackages = ["app.ads3"])
    fun appOpenAdShowsWhenTheUserComesBack() {
        // Robolectric creates no manifest providers: what the start-up provider does before the app
        // starts, for the entries the app does not start itself (it starts WorkManager if nothing did).
        val startup = Bundle(app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA).metaData)
        startup.remove(WorkManagerInitializer::class.java.name)
        // discoverAndInitialize is not public, so it is called by reflection with the trimmed
        // bundle.
        AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize", Bundle::class.java)
            .apply { isAccessible = true }.invoke(AppInitializer.getInstance(app), startup)
        // Queued before launch so that the first app-open load is filled.
        TestFill.appOpen()
        launchFromLauncher().use { scenario ->
            compose.waitForText("Morning Song")
            // The activity starts the session on the wall clock; this test runs the looper's.
            AdTriggerManager.sessionStartMillis = ShadowSystem.currentTimeMillis()
            // !! fails the test if launching did not create the app-open manager.
            val manager = AdsBootstrap.appOpenAdManager!!
            compose.waitUntil(10_000) { manager.appOpenAd != null }
            // To the background for longer than the cooldown, then back.
            scenario.moveToState(Lifecycle.State.CREATED)
            // Runs 31 s on the looper clock. The loaded ad must still be there when the activity
            // resumes, or nothing would show.
            idle(Duration.ofSeconds(31))
            assertNotNull(manager.appOpenAd)
            scenario.moveToState(Lifecycle.State.RESUMED)
            // Shown and dismissed: the ad is used up.
            compose.waitUntil(10_000) { manager.appOpenAd == null && !manager.isShowing }
        }
    }

    @Test
    fun playAllShowsAnInterstitialOnEverySecondTap() {
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            val admob = MainActivity.instance.adsViewModel.admobService
            // A session that may show an interstitial (over 30 s old, a song played), with one loaded.
            AdTriggerManager.sessionStartMillis = System.currentTimeMillis() - 31_000
            AdTriggerManager.songCount = 1
            TestFill.interstitial()
            // Loaded after the fill is queued, so this load succeeds.
            admob.loadInterstitialAd()
            idle(Duration.ofSeconds(1))
            assertNotNull(admob.interstitialAd)

            // The first tap plays at once (each play counts a song).
            click(text(R.string.select_play))
            compose.waitUntil(10_000) { AdTriggerManager.songCount == 2 }
            assertEquals(0, AdTriggerManager.adsShownCount)
            // The second shows the ad after the loading pause, then plays.
            click(text(R.string.select_play))
            // The ad is counted on the tap itself, before the song starts, so songCount is still
            // 2.
            assertEquals(1, AdTriggerManager.adsShownCount)
            assertEquals(2, AdTriggerManager.songCount)
            // Two looper seconds cover the loading pause. Dismissing the ad uses it up, and the
            // play follows.
            idle(Duration.ofSeconds(2))
            compose.waitUntil(10_000) { admob.interstitialAd == null && AdTriggerManager.songCount == 3 }
        }
    }
}
