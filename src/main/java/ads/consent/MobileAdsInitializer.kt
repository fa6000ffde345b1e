/*
 * Starts the Mobile Ads SDK with an AdsInitializationListener, then switches to the main thread to
 * run MobileAdsMuteSetter, which carries the same onResult callback onward.
 */
package ads.consent

import com.google.android.gms.ads.MobileAds
import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MobileAdsInitializer(
    private val activity: Activity,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun initialize() {
        MobileAds.initialize(activity, AdsInitializationListener())

        // After initialization, move to mute logic
        withContext(Dispatchers.Main) {
            MobileAdsMuteSetter(activity, onResult).run()
        }
    }
}
