/*
 * Wraps one ad as an AndroidView update callback that rebinds it through bindAdToView.
 */
package app.ads3

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

internal class NativeAdViewBinder(private val ad: NativeAd) : (NativeAdView) -> Unit {
    override fun invoke(view: NativeAdView) {
        bindAdToView(view, ad)
    }
}
