package ads

/**
 * Every ID may be null, and toString then prints it as the text null.
 */
data class AdMobConfig(
    val appId: String?,
    val interstitialId: String?,
    val bannerId: String?,
    val nativeId: String?,
    val appOpenId: String?,
    val rewardedId: String?,
    val rewardedInterstitialId: String?,
) {
    override fun toString(): String = "AdMob(app_id=$appId, interstitial_id=$interstitialId, banner_id=$bannerId, native_id=$nativeId, app_open_id=$appOpenId, rewarded_id=$rewardedId, rewarded_interstitial_id=$rewardedInterstitialId)"
}
