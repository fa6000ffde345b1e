package ads.consent

import android.content.pm.ApplicationInfo
import com.brisania.musicplayer.runtime.MainActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l4.e0_2

/**
 * Requests consent info on creation and starts ads once consent allows it.
 */
class ConsentManager(
    activity: MainActivity,
    onResult: (Boolean) -> Unit
) {

    private val consentInformation: e0_2
    /**
     * Ensures the ads SDK is started at most once per instance.
     */
    private val started = AtomicBoolean(false)

    init {
        // Debuggable builds use debug settings with the test devices below
        val params = if ((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val debugSettings = Z4.a_2.a_3(activity)
                .apply {
                    c = 1
                    // These two device ids get debug consent behaviour, together with c = 1.
                    a.add("33BE2250B43518CCDA7DE426D04EE231")
                    a.add("BA98680613E86120627847CBB14699E9")
                }
                .a()
            Z4.e_2(Z4.e_2.a_2().apply { a = debugSettings })
        } else {
            Z4.e_2(Z4.e_2.a_2())
        }

        // Built from the application context so the consent store outlives the activity.
        consentInformation = l4.a_2.a(activity.applicationContext).b()

        consentInformation.b(
            activity,
            params,
            ConsentUpdateCallback(onResult, this, activity),
            androidx.media3.common.g_2()
        )

        // If the stored consent already allows ads, they are started now without waiting for the
        // update callback.
        if (consentInformation.a()) {
            loadAds(activity, onResult)
        }
    }

    /**
     * Initializes Mobile Ads SDK and triggers mute flow
     */
    fun loadAds(activity: MainActivity, onResult: (Boolean) -> Unit) {
        // getAndSet makes a second call, from here or the callback, return without doing anything.
        if (started.getAndSet(true)) return

        CoroutineScope(Dispatchers.IO).launch {
            MobileAdsInitializer(activity, onResult).initialize()
        }
    }
}
