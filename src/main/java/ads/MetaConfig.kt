package ads

/**
 * Each ID defaults to placeholder text, so unlike AdMobConfig no field here is ever null.
 */
data class MetaConfig(
    val interstitialId: String = "YOUR_META_INTERSTITIAL_ID",
    val bannerId: String = "YOUR_META_BANNER_ID",
    val rewardedId: String = "YOUR_META_REWARDED_ID",
    val nativeId: String = "YOUR_META_NATIVE_ID",
    val mediumRectangleId: String = "YOUR_META_MEDIUM_RECTANGLE_ID",
    val nativeBannerId: String = "YOUR_META_NATIVE_BANNER_ID",
) {
    override fun toString(): String = "Meta(interstitial_id=$interstitialId, banner_id=$bannerId, rewarded_id=$rewardedId, native_id=$nativeId, medium_rectangle_id=$mediumRectangleId, native_banner_id=$nativeBannerId)"
}
