/*
 * Renders an album as a clickable Material 3 card row: a square cover loaded asynchronously with
 * Coil, then the album name in bold and the artist in a dimmer line. The cover comes from the
 * first song's albumPath. An album with no songs, or a load that is pending or fails, shows the
 * drawable resource instead. The caller supplies the click handler and may override the container
 * colour, which defaults to the theme background.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Album
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppFontFamily
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

object AlbumCards {

    @JvmStatic
    @JvmName("showAlbumCard")
    @Composable
    fun showAlbumCard(
        album: Album,
        modifier: Modifier = Modifier,
        customColor: Color = MaterialTheme.colorScheme.background,
        onClick: () -> Unit
    ) {

        Card(
            onClick = onClick,
            modifier = modifier,
            colors = CardDefaults.cardColors(containerColor = customColor)
        ) {

            // The row's content height of 72dp sets the cover size: the image's own 8dp padding
            // leaves 72 - 16 = 56dp, and fillMaxHeight with aspectRatio(1f) makes it a 56dp
            // square.
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp).height(72.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Only the first song's albumPath is used. uri is either a Uri or an Int resource
                // id, and Coil's data() accepts both, so both cases load through the same request.
                val context = LocalContext.current

                // 2131231022 is the default album drawable
                val uri = if (album.songs.isNotEmpty()) Uri.parse(album.songs[0].albumPath) else 2131231022

                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(uri)
                            .placeholder(2131231022)
                            .error(2131231022)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp).fillMaxHeight().aspectRatio(1f)
                        .clip(MaterialTheme.shapes.medium)
                )

                // weight(1f) gives the text column the width left after the cover, so a long name
                // or artist is cut with an ellipsis instead of overflowing the card.
                Column(
                    modifier = Modifier.padding(end = 8.dp).weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        album.name,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = LocalContentColor.current,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // The artist line uses the current content colour at 70% alpha so it reads as
                    // secondary to the bold title.
                    Text(
                        album.artist,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = LocalContentColor.current.copy(alpha = 0.7f),
                            fontFamily = AppFontFamily
                        )
                    )
                }

            }
        }
    }
}
