package app.ui.preview

import B.x0_2
import R.Z0
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads3.NativeAdLargePlacement
import app.ui.components.SizeConstants

/**
 * Each lambda is created once when the object initializes, so every use shares the same instance.
 */
object ComposableSingletons {
    val previewScaffold: @Composable () -> Unit = {
        Z0.b(P.b_2.a(), null)
    }

    val previewItem: @Composable C.b_2.() -> Unit = {
        NativeAdLargePlacement(null)
    }

    val previewSpacer: @Composable C.b_2.() -> Unit = {
        x0_2.e(
            g_2.e(
                Modifier,
                SizeConstants.DefaultIconSize
            )
        )
    }
}
