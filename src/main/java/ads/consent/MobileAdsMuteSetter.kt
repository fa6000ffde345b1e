package ads.consent

import D3.T0_2
import android.content.pm.ApplicationInfo
import android.os.RemoteException
import com.google.android.gms.internal.ads.rl
import com.brisania.musicplayer.runtime.MainActivity

/**
 * Mutes the app's ads on debuggable builds only, then reports success.
 */
class MobileAdsMuteSetter(
    private val activity: MainActivity,
    private val onResult: (Boolean) -> Unit
) {
    fun run() {
        // Release builds skip muting and go straight to the result callback.
        if ((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val settingManager = T0_2.c()
            synchronized(settingManager.e) {
                // Fails if f is still null, since muting needs start-up to have run first.
                X3.l_2.j(
                    "MobileAds.initialize() must be called prior to setting app muted state.",
                    settingManager.f != null
                )
                try {
                    settingManager.f.z5(true)
                } catch (e: RemoteException) {
                    rl.e(
                        "Unable to set app mute state.",
                        e
                    )
                }
            }
        }

        // Called with true even when the mute call threw.
        onResult(true)
    }
}
