package ads.consent

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * After the consent info update, shows the consent form if one is required, then starts the ads
 * once consent allows them.
 */
class ConsentUpdateCallback(
    private val onResult: (Boolean) -> Unit,
    private val manager: ConsentManager,
    private val activity: Activity,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // The callback runs whether or not a form was shown, with formError set when loading or
        // showing failed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (formError != null) {
                Log.w("ConsentManager", "Consent form error: ${formError.message}")
            }
            // A form error does not block ads: canRequestAds is checked anyway, so earlier consent
            // still lets them load.
            if (UserMessagingPlatform.getConsentInformation(activity.applicationContext).canRequestAds()) {
                manager.loadAds(activity, onResult)
            }
        }
    }
}
