package app.ads3

/**
 * Posted by AdTriggerManager.onSongPlayed on every Nth song: shows an interstitial on the ads'
 * activity while the throttle still allows one; playback goes on afterwards.
 */
class SongAdTask : Runnable {
    override fun run() {
        val activity = AdsBootstrap.activity ?: return
        val model = AdTriggerManager.viewModel ?: return
        // Checked before recordAdShown, so a refused slot is not counted as a shown ad.
        if (!AdTriggerManager.canShowInterstitial) return
        AdTriggerManager.recordAdShown()
        AdTriggerManager.showInterstitial({}, activity, model)
    }
}
