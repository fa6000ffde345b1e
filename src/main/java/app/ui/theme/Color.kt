package app.ui.theme

import androidx.compose.ui.graphics.Color

// Text on a light background (dark) and on a dark background (light).
val DarkContentColor = Color(0xFF1C1B1F)
/**
 * Opaque white, used as text colour on a dark background.
 */
val LightContentColor = Color(0xFFFFFFFF)
