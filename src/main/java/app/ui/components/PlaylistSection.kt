/*
 * Wraps PlaylistCardContent2 in a clickable themed card and computes the fallback cover uri.
 * selectedIndex is remembered here and shared with the content, which hands it to the image
 * listener. When its value changes, the remember keyed on playlist and selectedIndex computes uri
 * again.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.model.MediaItem
import app.model.Playlist
import app.ui.theme.CardShape

object PlaylistSection {
    @JvmStatic
    @Composable
    fun showPlaylist(playlist: Playlist, songs: List<MediaItem>, modifier: Modifier = Modifier, onClick: () -> Unit) {
        val context = LocalContext.current
        // The index starts at 0, the first song. It must stay below songs.size, or
        // songs[selectedIndex.value] throws.
        val selectedIndex = remember { mutableStateOf(0) }

        // Playlists on the default drawable show a song's album art instead
        val uri: Uri = remember(playlist, selectedIndex.value) {
            if (playlist.icon == 2131231031 && songs.isNotEmpty()) {
                Uri.parse(songs[selectedIndex.value].albumPath)
            } else {
                // This is the same drawable id written as an android.resource Uri, so uri is a Uri
                // in both branches.
                Uri.parse("android.resource://${context.packageName}/2131231031")
            }
        }

        Card(
            onClick = onClick,
            modifier = modifier,
            shape = CardShape,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
            content = {
                PlaylistCardContent2(context, playlist, uri, songs, selectedIndex)
            }
        )
    }
}
