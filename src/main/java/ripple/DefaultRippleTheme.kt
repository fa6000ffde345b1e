/*
 * Supplies fixed ripple colors: black as the default color, and an alpha chosen by that color's
 * luminance.
 */
package ripple

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object DefaultRippleTheme : ColorProvider {
    @get:Composable
    override val defaultColor: Color
        get() {
            val contentColor = Color.Black
            contentColor.luminance()
            return contentColor
        }

    @get:Composable
    override val rippleAlpha: ColorValue
        get() = when {
            // Black has luminance 0, so this picks DarkContentRippleAlpha.
            Color.Black.luminance() > 0.5f -> BrightContentRippleAlpha
            else -> DarkContentRippleAlpha
        }
}
