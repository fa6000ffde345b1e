/*
 * One callable class serves three callbacks. kind picks the branch and sets the types that target
 * and arg must have. Kind 0 passes an Int strength to an AudioEffectManager, kind 1 fills a
 * NativeAdView from a NativeAd, and any other kind dispatches a skip setting through the
 * SettingViewModel. Each call returns Unit.
 */
package equalizer.ui

import androidx.lifecycle.viewModelScope
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.ads3.bindAdToView
import options.SkipForwardBackward
import app.setting.dispatchAction
import app.setting.SetSkipForwardBackward
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.brisania.basic_library.audio.AudioEffectManager
import com.brisania.musicplayer.feature.setting.SettingViewModel
import kotlinx.coroutines.launch

class ActionLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { // BassBoost action lambda
                val strength = arg as Int
                (target as AudioEffectManager).setBassBoostStrength(strength)
            }
            1 -> { // NativeAdView action lambda
                val adView = arg as NativeAdView
                val ad = target as NativeAd
                bindAdToView(adView, ad)

                (adView.starRatingView as? RatingBar)?.let { ratingBar ->
                    ad.starRating?.let {
                        // The rating view is shown only when the ad has a star rating and is
                        // hidden otherwise.
                        ratingBar.rating = it.toFloat()
                        ratingBar.visibility = View.VISIBLE
                    } ?: run { ratingBar.visibility = View.GONE }
                }

                (adView.priceView as? TextView)?.let { priceText ->
                    priceText.text = ad.price ?: ""
                    // With no price, the text is set to empty and the view is hidden.
                    priceText.visibility = if (ad.price != null) View.VISIBLE else View.GONE
                }
            }
            else -> { // SettingViewModel action lambda
                val skipForwardBackward = arg as SkipForwardBackward
                val state = SetSkipForwardBackward(skipForwardBackward)
                val viewModel = target as SettingViewModel
                // The dispatch is launched on the environment's dispatcher, so invoke returns
                // before the setting is applied.
                viewModel.viewModelScope.launch(viewModel.environment.dispatcher) { viewModel.dispatchAction(state) }
            }
        }
        return Unit
    }
}
