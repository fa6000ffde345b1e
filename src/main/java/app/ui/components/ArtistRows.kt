/*
 * Draws a clickable card for one artist: up to three stacked album covers on the left, with the
 * artist's name and song count beside them. artistCard builds the card and the row and calls
 * avatarRow for the covers. avatarRow reads only artist.albums and each album's first song, while
 * the text reads artist.name and artist.songs. The cover box and the row are both 72dp tall, so
 * the covers fill the row's height.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import android.net.Uri
import app.model.Artist
import app.ui.theme.AppFontFamily
import com.brisania.musicplayer.R

@Composable
fun avatarRow(
    artist: Artist
) {
    // Caps the covers at three. With zero albums the loop below runs no times and the box stays
    // empty; with five albums only the first three are shown.
    val artistCount = minOf(3, artist.albums.size)


    Box(
        modifier = Modifier.size(72.dp),
        contentAlignment = Alignment.Center
    ) {
        for (i in 1..artistCount) {
            // each cover is shifted by its index; earlier covers are drawn on top
            val context = LocalContext.current

            // Each album's cover comes from its first song, so an album with no songs
            // throws here. The same drawable is shown while loading and on failure.
            val request = ImageRequest.Builder(context)
                .data(Uri.parse(artist.albums[i-1].songs[0].albumPath))
                .placeholder(R.drawable.music_note)
                .error(R.drawable.music_note)
                .build()

            // With three covers, i = 1 gets a 6dp start offset and zIndex 2, and i = 3 gets 18dp
            // and zIndex 0. Box draws its children in order, so without the zIndex the later
            // covers further right would be drawn over the earlier ones. The 8dp top and bottom
            // padding plus the 56dp image fill the 72dp box.
            Image(
                painter = rememberAsyncImagePainter(request),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 8.dp, start = (i * 6).dp, bottom = 8.dp)
                    .size(56.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .zIndex((artistCount - i).toFloat())
            )
        }
    }
}


/**
 * The whole card surface calls onClick. color becomes the card's container colour and defaults to
 * the theme background, and modifier applies only to the outer card.
 */
@JvmName("artistCard")
@Composable
fun artistCard(
    artist: Artist,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.background,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(color)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(72.dp)
        ) {
            avatarRow(artist)

            // SpaceEvenly splits the 72dp height so the two single-line texts get equal gaps
            // above, between and below them.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                Text(
                    text = artist.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = LocalContentColor.current,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The count comes from artist.songs, not from the albums shown, and is formatted
                // into the songs_length resource, so an artist with zero songs still gets this
                // line.
                Text(
                    text = stringResource(
                        id = R.string.songs_length,
                        artist.songs.size
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = LocalContentColor.current.copy(0.7F),
                        fontFamily = AppFontFamily
                    )
                )
            }
        }
    }
}
