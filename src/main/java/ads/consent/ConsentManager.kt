/*
 * Reads consent information through the User Messaging Platform and, once ads may be requested,
 * starts the Mobile Ads SDK. The constructor builds request parameters and asks for a consent info
 * update, passing ConsentUpdateCallback the onResult callback, this manager and the activity. On
 * debuggable builds the parameters use EEA debug geography and test devices. If the consent state
 * already known allows ads, the constructor calls loadAds directly. loadAds runs
 * MobileAdsInitializer on an IO coroutine, which moves to the main thread for MobileAdsMuteSetter,
 * and that reports through onResult.
 */
package ads.consent

import android.content.pm.ApplicationInfo
import android.util.Log
import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsentManager(
    activity: Activity,
    onResult: (Boolean) -> Unit
) {

    private val consentInformation: ConsentInformation
    /**
     * Set by the first loadAds call, so every later call returns before launching a second
     * initialization.
     */
    private val started = AtomicBoolean(false)

    init {
        // Debuggable builds use debug settings with the test devices below
        val params = if ((activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                // These two device ids get debug consent behaviour, together with the EEA geography.
                .addTestDeviceHashedId("333422B3F7088CEC57E7E9C24342C760")
                .addTestDeviceHashedId("BAC216767D563206CA392183434D8393")
                .build()
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        } else {
            ConsentRequestParameters.Builder().build()
        }

        consentInformation = UserMessagingPlatform.getConsentInformation(activity.applicationContext)

        // The update completes asynchronously. A failure is only logged, and this error listener
        // never invokes onResult.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentUpdateCallback(onResult, this, activity),
            { formError -> Log.w("ConsentManager", "Consent info update failed: ${formError.message}") }
        )

        // The update above has not finished at this point, so this reflects consent stored earlier
        // rather than the result of this request.
        if (consentInformation.canRequestAds()) {
            loadAds(activity, onResult)
        }
    }

    /**
     * Initializes Mobile Ads SDK and triggers mute flow
     */
    fun loadAds(activity: Activity, onResult: (Boolean) -> Unit) {
        // getAndSet is atomic, so among repeated or concurrent callers only the first sees false
        // and continues.
        if (started.getAndSet(true)) return

        CoroutineScope(Dispatchers.IO).launch {
            MobileAdsInitializer(activity, onResult).initialize()
        }
    }
}
