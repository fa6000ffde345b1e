/*
 * Shows the scanned songs grouped by folder, with a drill-down kept inside the screen instead of a
 * nav route. Songs come from the player state; their folder paths are looked up off the main
 * thread and joined into folder entries. One saveable string, the open folder's path, picks
 * between the folder list or grid and that folder's song list, and the shared back action clears
 * it before leaving the screen.
 */
package folders

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.folders.FolderComposables
import app.folders.FolderGridContent
import app.folders.FolderListContent
import app.folders.FolderListWithClick
import app.folders.groupSongsByFolder
import app.folders.songFolders
import app.player.LocalPlaybackState
import app.ui.cyvovia.LocalPlayerState
import app.ui.window.WindowType
import app.ui.window.rememberWindowInfo
import com.brisania.musicplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The folders holding the scanned songs; opening one lists its songs, and a tap plays a song.
 * Back closes the open folder first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FolderBrowserScreen(navController: NavController) {
    val songs = LocalPlayerState.current.songs
    val playbackController = LocalPlaybackState.current
    val context = LocalContext.current
    // Starts as an empty map and reloads on Dispatchers.IO whenever the song list changes, so the
    // first frames can show no folders.
    val songFolders by produceState(emptyMap(), songs) { value = withContext(Dispatchers.IO) { songFolders(context) } }
    val folders = remember(songs, songFolders) { groupSongsByFolder(songs, songFolders) }
    // Path of the open folder, or null for the folder list.
    val openFolder = rememberSaveable { mutableStateOf<String?>(null) }
    // Any width class other than COMPACT counts as wide and gets the grid.
    val wide = rememberWindowInfo().widthType != WindowType.COMPACT

    // Used by both system back and the toolbar arrow: an open folder closes first, and only from
    // the folder list does back pop the navigation stack.
    val back: () -> Unit = { if (openFolder.value != null) openFolder.value = null else navController.popBackStack() }
    BackHandler(onBack = back)

    Column(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
        // The title shows the open folder's name, or the default folder title when none is open or
        // its path is no longer among the folders.
        TopAppBar(
            title = {
                val open = folders.find { it.path == openFolder.value }
                Text(open?.name ?: stringResource(R.string.foldertext), maxLines = 1, overflow = TextOverflow.Ellipsis)
            },
            navigationIcon = {
                IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
            }
        )
        val path = openFolder.value
        when {
            path != null -> {
                // Songs are matched by audioId to this exact path, so only songs mapped to it
                // appear.
                val folderSongs = remember(songs, songFolders, path) { songs.filter { songFolders[it.audioId] == path } }
                LazyColumn(content = remember(folderSongs, playbackController) { FolderListWithClick(folderSongs, playbackController) })
            }
            // Only reached with no folder open, so an empty library shows the empty message rather
            // than an empty list.
            folders.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                FolderComposables.emptyContent()
            }
            // Adaptive columns of at least 280 dp: a 600 dp wide screen gets two, a 900 dp one
            // three.
            wide -> LazyVerticalGrid(
                columns = GridCells.Adaptive(280.dp),
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = remember(folders) { FolderGridContent(folders, openFolder) }
            )
            else -> LazyColumn(content = remember(folders) { FolderListContent(folders, openFolder) })
        }
    }
}
