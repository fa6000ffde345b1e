/*
 * Lays out one row: artwork, two ellipsized text lines, a favourite button and the play/pause
 * button. It keeps no state of its own; every value and event comes from its parameters.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.MediaItem

/**
 * Body of the now-playing bar: artwork, title and artist, the favourite toggle and the play/pause
 * button ringed by the song's progress; the play/pause button asks for the opposite of isPlaying.
 */
@Composable
fun ItemCardBody(
    modifier: Modifier,
    isPlaying: Boolean,
    currentSong: MediaItem,
    onPlayPauseClicked: (Boolean) -> Unit,
    onFavoriteClicked: () -> Unit,
    currentProgress: Float,
) {
    Row(modifier = modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Only albumImage sees progressLocal as 1f. The rest of the row reads the value provided
        // further up.
        CompositionLocalProvider(progressLocal provides 1f) { albumImage(true, currentSong.albumPath) }
        // weight(1f) gives the text column whatever space is left after the artwork and buttons,
        // so long titles are ellipsized instead of pushing the buttons out.
        Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
            Text(currentSong.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            Text(currentSong.artist, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
        // The favourite button only forwards the click; the icon is drawn from currentSong.
        IconButton(onClick = onFavoriteClicked) { FavoriteIconContent(currentSong) }
        // currentProgress is passed through unchanged. A tap while playing reports false, and a
        // tap while paused reports true.
        playPauseButton(currentProgress, isPlaying) { onPlayPauseClicked(!isPlaying) }
    }
}
