/*
 * Mutes app-wide ad audio only on debuggable builds, then reports true through onResult in every
 * case; MobileAdsInitializer calls run on the main thread.
 */
package ads.consent

import android.content.pm.ApplicationInfo
import com.google.android.gms.ads.MobileAds
import android.app.Activity

class MobileAdsMuteSetter(
    private val activity: Activity,
    private val onResult: (Boolean) -> Unit
) {
    fun run() {
        if ((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            MobileAds.setAppMuted(true)
        }

        onResult(true)
    }
}
