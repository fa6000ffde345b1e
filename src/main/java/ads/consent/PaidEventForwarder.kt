package ads.consent

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Forwards paid events of a native ad to the service's revenue listener.
 */
class PaidEventForwarder(
    private val service: AdMobService,
    private val adUnitId: String
) : OnPaidEventListener {
    /**
     * Each ad gets its own forwarder, so every event reports the ad unit that served it. With no
     * listener set, the event is dropped.
     */
    override fun onPaidEvent(event: AdValue) {
        // Tell the listener that an ad earned money
        service.nativeAdCallback?.onPaidEvent(
            valueMicros = event.valueMicros,
            currencyCode = event.currencyCode,
            adFormat = "native",
            adUnitId = adUnitId
        )
    }
}
