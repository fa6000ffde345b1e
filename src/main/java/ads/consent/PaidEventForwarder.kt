package ads.consent

import com.google.android.gms.internal.ads.k1_2
import w3.l_2

/**
 * Forwards paid events of a native ad to the service's revenue listener.
 */
class PaidEventForwarder(
    private val service: AdMobService,
    private val adUnitId: String
) : l_2 {
    /**
     * Each ad gets its own forwarder, so every event reports the ad unit that served it. With no
     * listener set, the event is dropped.
     */
    override fun a(event: k1_2) {
        // Tell the listener that an ad earned money
        service.nativeAdCallback?.onPaidEvent(
            valueMicros = event.r,
            currencyCode = event.s as String,
            adFormat = "native",
            adUnitId = adUnitId
        )
    }
}
