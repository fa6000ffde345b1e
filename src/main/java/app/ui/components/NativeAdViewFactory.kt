/*
 * Provides several single-argument functions, chosen by kind. Kind 0 casts its argument to Boolean
 * and returns Unit, kind 1 returns a media item's id, and any other kind inflates the native-ad
 * layout for the given Context and binds its child views as the ad's asset views.
 */
package app.ui.components

import android.content.Context
import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAdView
import app.model.MediaItem as Item
import com.brisania.musicplayer.R

class NativeAdViewFactory(val kind: Int) : (Any?) -> Any?
{
	override fun invoke(p1: Any?): Any? = when (kind)
	{
		0 -> {
			p1 as Boolean
			Unit
		}

		1 -> (p1 as Item).id

		else -> inflate(p1 as Context)
	}

	private fun inflate(context: Context): NativeAdView
	{
		// The layout is inflated with no parent, so its root element must be a NativeAdView or the
		// cast throws.
		val nativeAdView = LayoutInflater.from(context)
			.inflate(
				R.layout.ad_unified,
				/* root = */ null
			) as NativeAdView

		// findViewById returns null for an id missing from the layout, which leaves that asset
		// view unset.
		nativeAdView.run {
			headlineView = findViewById(R.id.ad_headline)
			bodyView = findViewById(R.id.ad_body)
			iconView = findViewById(R.id.ad_app_icon)
			callToActionView = findViewById(R.id.ad_call_to_action)
			advertiserView = findViewById(R.id.ad_advertiser)
			starRatingView = findViewById(R.id.ad_stars)
			priceView = findViewById(R.id.ad_price)
			mediaView = findViewById(R.id.ad_media)
		}
		return nativeAdView
	}
}
