/*
 * Turns the folder lists' item arrays into per-index Compose content. Each renderer keeps the list
 * and casts the element at the index it is given, so the folder renderers need a list of only
 * FolderInfo and the song renderer a list of only MediaItem, or the cast throws. Folder rows in a
 * lazy list and in a lazy grid both go through FolderRow, which writes the tapped path into the
 * state shared with the caller; song rows hand the tapped song to the controller.
 */
package app.folders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.MediaItem
import app.player.PlaybackController
import com.brisania.musicplayer.R

// Row content of the folder lists. The state is the open folder's path; a folder row opens its folder.

fun SongGroupRenderer(list: List<Any?>, state: State<*>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    FolderRow(list[index] as FolderInfo, state)
}

/**
 * Same row as SongGroupRenderer, typed for a LazyGridItemScope so the folder grid can use it.
 */
fun FolderRowRenderer(list: List<Any?>, state: State<*>): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    FolderRow(list[index] as FolderInfo, state)
}

/**
 * With a null controller the row is still drawn, but its click does nothing because play is
 * reached through a safe call.
 */
fun SongRowRenderer(list: List<Any?>, controller: PlaybackController?): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val song = list[index] as MediaItem
    ListItem(
        headlineContent = { Text(song.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        supportingContent = { Text(song.artist, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        leadingContent = { Icon(painterResource(R.drawable.ic_music_note), null, Modifier.size(24.dp)) },
        modifier = Modifier.clickable { controller?.play(song) }
    )
}

/**
 * The unchecked cast is needed because callers pass a read-only State<*>; the click writes through
 * it, so the state handed in must be a MutableState<String?>.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun FolderRow(folder: FolderInfo, state: State<*>) {
    // The supporting line is the song_count string for folder.songCount, a middle dot, then the
    // full folder path, all cut to one line with an ellipsis.
    ListItem(
        headlineContent = { Text(folder.name, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        supportingContent = {
            Text("${stringResource(R.string.song_count, folder.songCount)} · ${folder.path}", maxLines = 1, overflow = TextOverflow.Ellipsis)
        },
        leadingContent = { Icon(painterResource(R.drawable.ic_baseline_folder_24), null, Modifier.size(24.dp)) },
        modifier = Modifier.clickable { (state as MutableState<String?>).value = folder.path }
    )
}
