/*
 * Lays out one card row for a media item: an image built from the selection flag and
 * item.albumPath, a title and artist column, a favourite-state icon button, and playPauseButton.
 * The caller owns all state. The icon button forwards onClick unchanged, and the last control
 * turns its tap into onCheckedChange(!selected).
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.MediaItem

@Composable
fun ItemCardBody(
    selected: Boolean,
    item: MediaItem,
    onClick: () -> Unit,
    alpha: Float,
    onCheckedChange: (Boolean) -> Unit
) {
    Column {
        Row(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            albumImage(selected, item.albumPath)
            // weight(1f) gives this column whatever width the image and the two buttons leave, so
            // long text ellipsizes instead of pushing the buttons out of the row.
            Column(
                modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // Title and artist each get up to two lines before the ellipsis; the 8dp spacer
                // keeps them apart.
                Text(
                    text = item.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = item.artist,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            IconButton(onClick = onClick) {
                ThumbnailIcon(item)
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The toggle lambda is remembered with onCheckedChange and selected as keys, so it is
            // rebuilt only when one of them changes. With selected = true it calls
            // onCheckedChange(false), and with false it calls onCheckedChange(true).
            playPauseButton(
                alpha,
                selected,
                remember(onCheckedChange, selected) { { onCheckedChange(!selected) } }
            )
        }
    }
}
