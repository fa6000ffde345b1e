package com.brisania.musicplayer.foundation.theme

import androidx.compose.ui.graphics.Color

// Content colour for the dark themes (light text) and for the light themes (dark text).
val DarkContentColor = Color(0xFFECECEC)
/**
 * Both colours are opaque.
 */
val LightContentColor = Color(0xFF1C1B1F)
