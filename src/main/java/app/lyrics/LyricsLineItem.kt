/*
 * Renders one lyric row and highlights it when its position equals the current playback index. The
 * colour animates between primary and a faded onSurface. Size and weight switch at once, and blank
 * lines become a fixed gap.
 */
package app.lyrics

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisania.basic_library.network.lyrics.LrcLine

@Composable
fun LyricsLineItem(
    lines: List<LrcLine>,
    currentIndex: Int,
    index: Int,
) {
    // index must lie within lines, or this lookup throws.
    val line = lines[index]
    val isCurrent = index == currentIndex
    // Because only the colour is animated, moving currentIndex fades the old and new rows instead
    // of snapping them.
    val textColor by animateColorAsState(
        targetValue = if (isCurrent) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
        },
        label = "lyricColor"
    )
    val text = line.text
    // Whitespace-only lines get a 24dp Spacer, which keeps the spacing for instrumental breaks
    // without drawing empty text.
    if (text.isNotBlank()) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 6.dp),
            color = textColor,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = if (isCurrent) 22.sp else 18.sp,
                fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                lineHeight = 32.sp,
            )
        )
    } else {
        Spacer(Modifier.height(24.dp))
    }
}
