package app.lyrics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The icon is kept in one stored lambda, so every top bar passes the same instance to IconButton.
 */
object LyricsThemeHolder {
    /** Back-arrow icon shown as the navigation icon of the lyrics top bar. */
    val lyricsTheme: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
