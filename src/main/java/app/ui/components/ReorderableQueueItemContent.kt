/*
 * A clickable Surface holding two single-line texts. isPlaying switches both the background colour
 * and the title's weight, and the caller's elevation becomes the Surface's shadow.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.MediaItem

/** One row of the play queue: title and artist, highlighted while the song plays. */
@Composable
fun ReorderableQueueItemContent(
    item: MediaItem,
    isPlaying: Boolean,
    modifier: Modifier,
    elevation: Dp,
    onClick: () -> Unit,
) {
    // The caller's modifier and onClick go on the Surface, so the whole padded row is the click
    // target.
    Surface(
        onClick = onClick,
        modifier = modifier,
        color = if (isPlaying) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
        shadowElevation = elevation,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
            // Only the playing row's title is bold; the others use normal weight.
            Text(
                text = item.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = if (isPlaying) FontWeight.Bold else FontWeight.Normal),
            )
            // The artist line looks the same whether or not the row is playing.
            Text(
                text = item.artist,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
