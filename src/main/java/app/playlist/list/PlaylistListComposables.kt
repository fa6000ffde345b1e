/*
 * Holds fixed composable lambdas that the playlist screen reuses: the add icon for the floating
 * button, the ad placement item, and a bottom spacer one default icon size tall. Keeping them as
 * values gives callers the same lambda instance on every use.
 */
package app.playlist.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads3.NativeAdMediumPlacement
import app.ui.components.SizeConstants
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

object PlaylistListComposables {
    val placeholderLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Add,
            null,
        )
    }

    val adPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
        NativeAdMediumPlacement()
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(SizeConstants.DefaultIconSize))
    }
}
