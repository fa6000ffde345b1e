/*
 * Holds three composable lambdas as singleton values: a back-arrow icon with no content
 * description, a lazy-item lambda that shows the large native ad placement, and a lazy-item spacer
 * whose height is the default icon size.
 */
package app.ui.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads3.NativeAdLargePlacement
import app.ui.components.SizeConstants

object ComposableSingletons {
    val previewScaffold: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
    }

    val previewItem: @Composable LazyItemScope.() -> Unit = {
        NativeAdLargePlacement()
    }

    val previewSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(
                SizeConstants.DefaultIconSize
            )
        )
    }
}
