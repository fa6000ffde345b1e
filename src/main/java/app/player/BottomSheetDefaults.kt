@file:Suppress("DEPRECATION_ERROR")

package app.player

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * One shared ripple theme instance that every bottom sheet can reuse.
 */
object BottomSheetDefaults {
    val defaults = BottomSheetColors()

    // Ripple theme with all alphas at zero, so no ripple is visible
    class BottomSheetColors : RippleTheme {
        @Composable
        override fun defaultColor() = Color.Unspecified

        // With every alpha at zero the ripple draws nothing, whatever defaultColor returns.
        @Composable
        override fun rippleAlpha(): RippleAlpha =
            RippleAlpha(0f, 0f, 0f, 0f)
    }
}
