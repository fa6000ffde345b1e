package ads.consent

/**
 * Receives the paid events of loaded ads (AdMobService.nativeAdCallback); the activity implements it.
 */
interface AdRevenueListener {
    /**
     * Amounts are in micros: 1_500_000 is 1.5 units of currencyCode.
     */
    fun onPaidEvent(valueMicros: Long, currencyCode: String, adFormat: String, adUnitId: String)
}
