/*
 * Renders native ads in Compose by hosting an inflated NativeAdView inside AndroidView. Each
 * placement reads the shared ad list from AdTriggerManager's view model, runs a one-time load
 * check, and picks one ad from that list by position; if the pick is null, nothing is drawn. The
 * content composables inflate the view and register its asset views in the factory, and
 * bindAdToView fills those views on each update before handing the ad to the view.
 */
package app.ads3

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.transform.RoundedCornersTransformation
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.brisania.musicplayer.R

@Composable
fun NativeAdBannerReplacement(modifier: Modifier = Modifier) {
    // With no view model in AdTriggerManager, the placement composes nothing and attempts no load.
    val viewModel = AdTriggerManager.viewModel ?: return
    val adState by viewModel.adState.collectAsState()
    val context = LocalContext.current

    // Load ads once when entering
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once while the placement stays composed, not on every
        // recomposition caused by adState changes.
        NativeAdBannerLoadEffect(viewModel, context).load()
    }
    NativeAdContent(ad = adState.firstOrNull(), modifier = modifier)
}

@Composable
fun NativeAdMediumPlacement(modifier: Modifier = Modifier) {
    val viewModel = AdTriggerManager.viewModel ?: return
    val adState by viewModel.adState.collectAsState()
    val context = LocalContext.current

    // Load ads once when entering this screen
    LaunchedEffect(Unit) {
        NativeAdMediumLoadEffect(viewModel, context).load()
    }
    NativeAdContent(
        ad = if (adState.size > 1) adState[1] else adState.firstOrNull(),
        modifier = modifier
    )
}

@Composable
fun NativeAdLargePlacement(modifier: Modifier = Modifier) {
    val viewModel = AdTriggerManager.viewModel ?: return
    val adState by viewModel.adState.collectAsState()
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        NativeAdLargeLoadEffect(viewModel, context).load()
    }
    // Prefers the third ad; with two ads adState[1] is shown, with one ad that ad, and with an
    // empty list null.
    NativeAdLargeContent(
        ad = if (adState.size > 2) adState[2] else adState.lastOrNull(),
        modifier = modifier
    )
}

@Composable
internal fun NativeAdLargeContent(ad: NativeAd?, modifier: Modifier = Modifier) {
    ad ?: return
    AndroidView(
        factory = { context ->
            NativeAdViewInflater().invoke(context)
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        update = {
            bindAdToView(it, ad)
        }
    )
}

@Composable
fun NativeAdContent(ad: NativeAd?, modifier: Modifier = Modifier) {
    ad ?: return

    // The factory runs once per AndroidView and tells the NativeAdView which child holds each
    // asset; update rebinds the current ad on recomposition.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout, null) as NativeAdView
            view.headlineView = view.findViewById(R.id.native_headline)
            view.bodyView = view.findViewById(R.id.native_body)
            view.iconView = view.findViewById(R.id.native_icon)
            view.callToActionView = view.findViewById(R.id.native_call_to_action)
            view.advertiserView = view.findViewById(R.id.native_advertiser)
            view.mediaView = view.findViewById<MediaView>(R.id.native_media)
            view
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        update = {
            bindAdToView(it, ad)
        }
    )
}

/**
 * Each asset is set only when its registered view has the expected widget type; missing text
 * becomes an empty string, and the body falls back to the advertiser name.
 */
internal fun bindAdToView(view: NativeAdView, ad: NativeAd) {
    (view.headlineView as? TextView)?.text = ad.headline ?: ""

    (view.bodyView as? TextView)?.text =
        ad.body ?: ad.advertiser ?: ""

    (view.iconView as? ImageView)?.let { iv ->
        when {
            // A drawable from the ad is used directly; otherwise a URI is loaded asynchronously by
            // Coil with rounded corners and the launcher background as placeholder and error
            // image. With neither, the image is left as it was.
            ad.icon?.drawable != null -> {
                iv.setImageDrawable(ad.icon?.drawable)
            }
            ad.icon?.uri != null -> {
                val imageUrl = ad.icon!!.uri!!
                val imageLoader = Coil.imageLoader(iv.context)
                val request = ImageRequest.Builder(iv.context)
                    .data(imageUrl)
                    .target(ImageViewTarget(iv))
                    .crossfade(100)
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_launcher_background)
                    .transformations(RoundedCornersTransformation(24f, 24f, 24f, 24f))
                    .build()
                imageLoader.enqueue(request)
            }
        }
        iv.visibility = View.VISIBLE
    }

    (view.callToActionView as? Button)?.let { btn ->
        btn.text = ad.callToAction ?: "Install"
        // A missing call-to-action hides the button, so the Install fallback text is never shown.
        btn.visibility = if (ad.callToAction != null) View.VISIBLE else View.GONE
    }

    (view.advertiserView as? TextView)?.text = ad.advertiser ?: ""

    ad.mediaContent?.let { mediaContent ->
        view.mediaView?.setMediaContent(mediaContent)
    }

    // Registers the ad after its assets are filled, as the Google Mobile Ads SDK needs for
    // impression and click handling.
    view.setNativeAd(ad)
}
