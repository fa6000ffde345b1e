package app.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

data class WindowInfo(val widthType: WindowType)

// Width class from the screen width, with the Material breakpoints 600 dp and 840 dp.
@Composable
fun rememberWindowInfo(): WindowInfo {
    val widthDp = LocalConfiguration.current.screenWidthDp
    /**
     * Keyed on widthDp, so a rotation or resize recomputes the class. For example, 599 dp gives
     * COMPACT, 600 gives MEDIUM and 840 gives EXPANDED.
     */
    return remember(widthDp) {
        WindowInfo(
            widthType = when {
                widthDp < 600 -> WindowType.COMPACT
                widthDp < 840 -> WindowType.MEDIUM
                else -> WindowType.EXPANDED
            }
        )
    }
}
