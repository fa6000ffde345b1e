/*
 * Defines the app's own theme colours and a composition local that hands them down the UI tree,
 * with a default for any tree that no provider wraps.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * App colours beside the Material scheme; MusicplayerTheme provides them through ThemeColorsKey.
 */
@Immutable
data class ThemeColors(
    val bgPrimary: Color,
    val surface: Color,
    val sheetBackground: Color,
    val dragHandle: Color
) {
    /**
     * The icon tints are fixed constants, one per theme, and are not passed through the local.
     */
    companion object {
        val darkIconTint = Color(0xFFE0E0E0)
        val lightIconTint = Color(0xFF424242)
    }
}

/**
 * The local is static, so providing a new value recomposes everything below the provider.
 */
val ThemeColorsKey = staticCompositionLocalOf {
    ThemeColors(
        bgPrimary = Color(0xFFFFFBFE),
        surface = Color(0xFFFFFBFE),
        sheetBackground = Color(0xFFFFFBFE),
        dragHandle = Color(0xFF1C1B1F)
    )
}
