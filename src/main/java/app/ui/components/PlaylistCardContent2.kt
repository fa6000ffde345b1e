/*
 * Draws the inside of a playlist card: a 56dp cover, the playlist name with its song count, and a
 * trailing arrow. The cover uses the playlist's own icon when it differs from the default drawable
 * id, otherwise the uri from the caller. Coil shows the default drawable while loading or after an
 * error. The request builder is passed to a PlaylistCoverListener together with the songs, the uri
 * and the caller's selectedIndex state.
 */
package app.ui.components

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.MediaItem
import app.model.Playlist
import app.ui.theme.AppFontFamily
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import com.brisania.musicplayer.R

@Composable
fun PlaylistCardContent2(
    context: Context,
    playlist: Playlist,
    uri: Uri,
    songs: List<MediaItem>,
    selectedIndex: MutableState<Int>,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp).height(72.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 2131231031 is the default playlist drawable
        val cover = if (playlist.icon != 2131231031) playlist.icon else uri
        val request = ImageRequest.Builder(context)
            .data(cover)
            .placeholder(2131231031)
            .error(2131231031)
        // The listener is attached to the builder before build(), so it belongs to the request the
        // painter loads. It receives the builder itself and the mutable selectedIndex.
        request.listener(PlaylistCoverListener(songs, request, uri, selectedIndex))
        Image(
            painter = rememberAsyncImagePainter(request.build()),
            contentDescription = null,
            modifier = Modifier.size(56.dp).clip(MaterialTheme.shapes.medium)
        )

        Column(
            modifier = Modifier.padding(horizontal = 8.dp).height(56.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                playlist.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
            )
            // The count is the size of the songs list passed in; for example, 12 items gives "12"
            // followed by the localized songs string.
            Text(
                "${songs.size} ${stringResource(id = R.string.songs)}",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = LocalContentColor.current.copy(alpha = 0.7f),
                    fontFamily = AppFontFamily
                )
            )
        }

        // The weighted spacer takes the remaining width, which pushes the arrow icon to the row's
        // end.
        Spacer(Modifier.weight(1f))

        Icon(
            androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp).size(24.dp)
        )
    }
}
