package app.ads3

import app.util.findActivity
import android.content.Context
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel

internal class NativeAdMediumLoadEffect(private val viewModel: AdsViewModel, private val context: Context) {
    fun load() {
        if (!viewModel.hasNativeAds()) {
            // Only when the view model holds no native ads does this load them (showInterstitialAd
            // loads native ads).
            viewModel.showInterstitialAd(context.findActivity())
        }
    }
}
