package ads.consent

import D3.Q0_2
import D3.R0_2
import D3.S0_2
import D3.T0_2
import android.os.RemoteException
import com.google.android.gms.internal.ads.Bc
import com.google.android.gms.internal.ads.Mg
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.ads.jl
import com.google.android.gms.internal.ads.rl
import com.brisania.musicplayer.runtime.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MobileAdsInitializer(
    private val activity: MainActivity,
    private val onResult: (Boolean) -> Unit
) {
    /**
     * Runs the SDK start-up inside run so an early return only skips start-up; the mute step below
     * still runs on every call.
     */
    suspend fun initialize() {
        run {

            val listener = AdsInitializationListener()
            val settingManager = T0_2.c()

            // Only the first caller starts the initialization; later callers just register their listener
            synchronized(settingManager.a) {
                // Start-up already in progress, so this listener is only queued to be told when it
                // finishes.
                if (settingManager.c) {
                    settingManager.b.add(listener)
                    return@run
                }
                // Start-up already finished, so nothing is started or queued here.
                if (settingManager.d) {
                    settingManager.b()
                    return@run
                }
                settingManager.c = true
                settingManager.b.add(listener)
            }
            // Held across the whole start-up so the mute setter, which locks the same object,
            // cannot touch f before it is set up.
            synchronized(settingManager.e) {
                try {
                    settingManager.a(activity)
                    settingManager.f.u5(S0_2(settingManager))
                    settingManager.f.d1(Mg())
                } catch (e: RemoteException) {
                    // A remote failure is only logged; start-up carries on with the steps below.
                    rl.h("MobileAdsSettingManager initialization failed", e)
                }
                Nb.a(activity)
                // Both the flag and the J9 setting must be true to start-up off the calling
                // thread; otherwise it runs inline.
                if ((Bc.a.d() as Boolean) && (D3.r_2.d.c.a(Nb.J9) as Boolean)) {
                    rl.b("Initializing on bg thread")
                    jl.a.execute(Q0_2(settingManager, activity))
                } else if ((Bc.b.d() as Boolean) && (D3.r_2.d.c.a(Nb.J9) as Boolean)) {
                    jl.b.execute(R0_2(settingManager, 0, activity))
                } else {
                    rl.b("Initializing on calling thread")
                    settingManager.e(activity)
                }
            }
        }

        // After initialization, move to mute logic
        withContext(Dispatchers.Main) {
            MobileAdsMuteSetter(activity, onResult).run()
        }
    }
}
