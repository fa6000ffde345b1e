/*
 * Inflates native_ad_layout as a NativeAdView and registers its headline, body, icon,
 * call-to-action, advertiser and media children as asset views for bindAdToView. It serves as an
 * AndroidView factory and does the same work as the inline factory in NativeAdContent.
 */
package app.ads3

import android.content.Context
import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.brisania.musicplayer.R

internal class NativeAdViewInflater : (Context) -> NativeAdView {
    override fun invoke(context: Context): NativeAdView {
        val view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout, null) as NativeAdView
        view.headlineView = view.findViewById(R.id.native_headline)
        view.bodyView = view.findViewById(R.id.native_body)
        view.iconView = view.findViewById(R.id.native_icon)
        view.callToActionView = view.findViewById(R.id.native_call_to_action)
        view.advertiserView = view.findViewById(R.id.native_advertiser)
        view.mediaView = view.findViewById<MediaView>(R.id.native_media)
        return view
    }
}
