package app.preload

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel

/**
 * Posted by AdTriggerManager once the session qualifies; kind 1 preloads the interstitial
 * (AdMob, and Meta as its backfill).
 */
class PreloadTask(private val kind: Int, private val viewModel: AdsViewModel) : Runnable {
    override fun run() {
        // Other kinds are ignored. Kind 1 starts both interstitial loads at once.
        if (kind == 1) {
            viewModel.admobService.loadInterstitialAd()
            viewModel.metaService.loadInterstitialAd()
        }
    }
}
