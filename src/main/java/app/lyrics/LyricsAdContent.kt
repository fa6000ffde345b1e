package app.lyrics

import androidx.compose.foundation.lazy.LazyListScope
import app.ads3.bindAdToView as bindNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** LazyColumn content with a single item showing the plain lyrics [text]. */
fun plainLyricsItems(text: String): LazyListScope.() -> Unit = {
    item { PlainLyricsText(text) }
}

/** Update callback for a native ad view that binds [ad] to it. */
fun nativeAdBinder(ad: NativeAd): (NativeAdView) -> Unit = { adView ->
    bindNativeAd(adView, ad)
}
