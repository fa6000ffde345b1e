package app.album

import R.Z0
import P.b_2
import B.x0_2
import app.ads3.NativeAdLargePlacement
import app.ui.components.SizeConstants
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lambdas held in an object are created once and reused, not rebuilt per composition.
 */
private object AlbumComposables {
    val topBarLambda: @Composable () -> Unit = {
        Z0.b(
            b_2.a(),
            null,
        )
    }

    /**
     * This item renders a large native ad placement.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
        NativeAdLargePlacement()
    }

    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        x0_2.e(g_2.e(Modifier, SizeConstants.DefaultIconSize))
    }
}
