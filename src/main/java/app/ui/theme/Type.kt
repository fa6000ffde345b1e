package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.brisania.musicplayer.R

/**
 * Only Normal and Bold have font files. The font system matches any other weight to one of these
 * two.
 */
val AppFontFamily = FontFamily(
    Font(R.font.app_font, FontWeight.Normal),
    Font(R.font.app_font_bold, FontWeight.Bold)
)
