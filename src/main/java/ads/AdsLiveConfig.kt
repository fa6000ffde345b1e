package ads

data class AdsLiveConfig(
    val adMob: AdMobConfig,
    val meta: MetaConfig,
) {
    /**
     * The nested configs appear through their own toString output.
     */
    override fun toString(): String = "AdsLive(adMob=$adMob, meta=$meta)"
}
