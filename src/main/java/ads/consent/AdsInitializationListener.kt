/*
 * Logs the adapter names Mobile Ads reports once its initialization completes, and does nothing
 * else with the status.
 */
package ads.consent

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Log.d("MobileAdsInitializer", "Mobile Ads initialized: ${initializationStatus.adapterStatusMap.keys}")
    }
}
