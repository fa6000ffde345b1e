/*
 * Keeps three composable lambdas as fields of a private object, so each is built once: a
 * back-arrow icon, a lazy-list item showing a large native ad, and a lazy-list item that adds
 * vertical space.
 */
package app.album

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.Spacer
import app.ads3.NativeAdLargePlacement
import app.ui.components.SizeConstants
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private object AlbumComposables {
    /**
     * The content description is null, so accessibility services get no label for this icon.
     */
    val topBarLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            null,
        )
    }

    /**
     * Despite its name, this item renders a native ad placement, not a progress indicator.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
        NativeAdLargePlacement()
    }

    /**
     * The spacer's height reuses the default icon size constant.
     */
    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(SizeConstants.DefaultIconSize))
    }
}
