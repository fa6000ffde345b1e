package settings

import androidx.compose.runtime.compositionLocalOf
import app.theme.ThemeSettings

// The chosen theme; CyvoviaScreen provides it from the saved UI mode.
val LocalThemeSettings = compositionLocalOf { ThemeSettings.LIGHT }
