package theme

import androidx.compose.ui.graphics.Color

// Unselected tab titles on the dark and on the light themes.
val UnselectedTextDark = Color(0xFFA0A0A0)
/**
 * Both colours are opaque (alpha FF); only the grey level differs.
 */
val UnselectedTextLight = Color(0xFF6E6E6E)
