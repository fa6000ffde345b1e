/*
 * Shows a caller-supplied native ad inline and maps positions in a list that places an ad after
 * every six items. The inflater and binder are remembered so AndroidView gets stable callbacks,
 * and the binder is rebuilt only when the ad changes.
 */
package app.ads3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd

@Composable
fun NativeAdInlinePlacement(
    ad: NativeAd?,
    modifier: Modifier? = Modifier
) {
    ad ?: return
    val adsShown = AdTriggerManager.adsShownCount
    if (AdTriggerManager.isAdFree) return

    AndroidView(
        factory = remember { NativeAdViewInflater() },
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 2.dp),
        update = remember(ad) { NativeAdViewBinder(ad) }
    )
}

fun adSlotIndex(listIndex: Int, adCount: Int): Int {
    if (adCount <= 0) return 0
    return (listIndex / 7) % adCount
}

fun isAdSlot(index: Int, hasAds: Boolean): Boolean {
    if (!hasAds || index == 0) return false
    // True for list indices 6, 13, 20 and so on; adSlotIndex then gives 0, 1, 2 for them, wrapping
    // by modulo when there are fewer ads.
    return (index + 1) % 7 == 0
}

fun contentIndexWithoutAds(listIndex: Int, hasAds: Boolean): Int {
    return if (hasAds) listIndex - (listIndex / 7) else listIndex
}

fun positionWithAds(contentIndex: Int, hasAds: Boolean): Int {
    return if (!hasAds || contentIndex == 0) contentIndex else contentIndex + (contentIndex / 6)
}
