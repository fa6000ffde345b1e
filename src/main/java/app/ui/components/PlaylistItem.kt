/*
 * Shows one playlist as a transparent, clickable card row: an icon picked by the playlist's id,
 * then its name on a single line. The whole card forwards taps to onClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Playlist
import com.brisania.musicplayer.R as CR
import app.ui.theme.AppFontFamily

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistItem(
    playlist: Playlist,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The transparent container lets the row blend into whatever background surrounds it.
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(when (playlist.id) {
                    Playlist.FAVORITES.id -> CR.drawable.audio_file
                    Playlist.RECENTLY_PLAYED.id -> CR.drawable.photo
                    else -> CR.drawable.queue_music
                }),
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
            )
            // Long names are cut to one line ending in an ellipsis, and the end padding keeps the
            // text off the card's edge.
            Text(
                text = playlist.name,
                modifier = Modifier.padding(end = 24.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall.copy(
                    fontFamily = AppFontFamily
                )
            )
        }
    }
}
