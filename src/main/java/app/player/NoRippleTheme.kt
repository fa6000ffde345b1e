@file:Suppress("DEPRECATION_ERROR")

package app.player

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Ripple theme that draws no ripple, for headers whose click does nothing. */
object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Unspecified

    /**
     * All four alphas are zero, so no ripple shows in any interaction state.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}
