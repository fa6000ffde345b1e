/*
 * Builds one fixed-height row from a MediaItem. The row starts with a square image loaded with
 * Coil from albumPath. The middle column holds two ellipsised text lines and takes the remaining
 * width. A drag-handle icon sits in a fixed box at the end. isSelected only changes text colours:
 * both lines turn the theme's primary colour. Otherwise the title uses the current content colour
 * and the subtitle a faded version of it.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.model.MediaItem
import app.ui.theme.AppFontFamily

// Card content: artwork, title with subtitle, and a drag handle
@Composable
fun ArtistCard(
    artist: MediaItem,
    isSelected: Boolean
) {
    // The padding is applied before the height, so the content area itself is 72dp tall inside an
    // 8dp margin.
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(8.dp)
        .height(72.dp)
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same drawable resource is shown while the image loads and when loading fails, so the
        // slot is never empty.
        val artistUri = Uri.parse(artist.albumPath)
        val artworkRequest = ImageRequest.Builder(LocalContext.current)
        artworkRequest.data(artistUri)
        artworkRequest.placeholder(2131231022)
        artworkRequest.error(2131231022)
        val artworkPainter = rememberAsyncImagePainter(artworkRequest.build())
        // 4dp padding inside the 72dp row leaves 64dp of height, and aspectRatio(1f) makes the
        // image a 64dp square, clipped to the medium theme shape.
        Image(
            painter = artworkPainter,
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(MaterialTheme.shapes.medium)
        )

        // weight(1f) gives the text column all width left after the 64dp image and the 56dp handle
        // box, so long text is cut with an ellipsis rather than pushing the handle off.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = artist.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = if (isSelected) MaterialTheme.colorScheme.primary else LocalContentColor.current,
                    fontWeight = FontWeight.SemiBold
                )
            )

            // Determine subtitle color based on selection
            val artistNameColor = if (isSelected) {
                MaterialTheme.colorScheme.primary
            } else {
                // Unselected subtitles keep the surrounding colour at 70 percent opacity so they
                // read as secondary to the title.
                LocalContentColor.current.copy(alpha = 0.7f)
            }
            // Joins artist and album with a bullet, for example artist "A" and album "B" give "A •
            // B".
            Text(
                text = artist.artist + " \u2022 " + artist.album,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = artistNameColor,
                    fontFamily = AppFontFamily
                )
            )
        }

        // A null contentDescription marks the handle as decorative for accessibility services.
        Box(
            modifier = Modifier.size(56.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.DragHandle,
                contentDescription = null
            )
        }
    }
}
