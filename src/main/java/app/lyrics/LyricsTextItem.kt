/*
 * Draws a plain lyric text block at a fixed 16sp size and 28sp line height in slightly faded
 * onSurface, with no current-line highlight.
 */
package app.lyrics

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun LyricsTextItem(
    text: String,
) {
    val typography = MaterialTheme.typography
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        style = typography.bodyLarge.copy(fontSize = 16.sp, lineHeight = 28.sp)
    )
}
