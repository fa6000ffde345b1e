package app.ads3

import androidx.test.core.app.ApplicationProvider
import com.brisania.musicplayer.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdThrottleConfigTest {

    @Test
    fun defaultsFromTheXmlResourceAreReadThroughAdThrottleConfig() {
        // Clearing first lets initializeApp create the default app again, even if an earlier test
        // in this JVM already made one.
        FirebaseApp.clearInstancesForTest()
        // The app's settings resources (google_app_id and the rest) hold placeholder values.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        // The returned task is not awaited. The asserts below read the defaults straight after
        // setting them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)

        // remote_config_defaults.xml has pf_show_every_song = 6, so the fallback 1 is not used.
        assertEquals(6L, AdThrottleConfig.getLong("pf_show_every_song", 1L, 1L, 20L))
        // A key without a default is absent, so the fallback is used.
        assertEquals(4L, AdThrottleConfig.getLong("no_such_key", 4L, 1L, 20L))
        // setDefaultsAsync replaces the whole default map. Remote Config reads the string "off" as
        // false.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("ads_enabled" to "off"))
        assertFalse(AdThrottleConfig.getBoolean("ads_enabled"))
    }
}
