/*
 * Shows the playlist screen by reading the view model's state and the player's songs. It lays them
 * out as a single column on compact widths and as a fixed-column grid otherwise, with a floating
 * add button over the content. Playlist clicks go through the ad-gated navigation opener, and a
 * click on a playlist without an id does nothing.
 */
package app.playlist.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.navigation.adGatedNavigation
import app.ui.sheet.PlaylistListBuilder
import app.ui.components.SizeConstants
import app.ui.cyvovia.LocalPlayerState
import app.ui.window.WindowType
import app.ui.window.rememberWindowInfo
import com.brisania.musicplayer.feature.playlist.playlist_list.PlaylistListViewModel
import androidx.compose.ui.Alignment
import androidx.navigation.NavController

@Composable
fun PlaylistListScreen(
    navController: NavController,
    onNewPlaylist: () -> Unit
) {
    val viewModel = viewModel<PlaylistListViewModel>()
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    val songsData = LocalPlayerState.current
    // Remembered per context and navigation controller, so the same lambda instance keys the
    // remembered list and grid content below instead of changing on each recomposition.
    val onPlaylistClick: (Int?) -> Unit = remember(context, navController) { adGatedNavigation(context, navController).let { open -> { id: Int? -> if (id != null) open(id) } } }

    val tier = rememberWindowInfo().widthType
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Drawn above the list with zIndex 2 and lifted by one default icon size, the same height
        // as the list's trailing spacer item.
        FloatingActionButton(
            onClick = onNewPlaylist,
            modifier = Modifier.padding(24.dp).padding(bottom = SizeConstants.DefaultIconSize).zIndex(2f).align(Alignment.BottomEnd),
            content = PlaylistListComposables.placeholderLambda
        )
        if (tier == WindowType.COMPACT) {
            // The State object is passed, not its value, so the content reads the current
            // playlists when the list is built and new playlists need no new content object.
            val listContent = remember(state, songsData, onPlaylistClick) {
                PlaylistLazyContent(state, songsData, onPlaylistClick)
            }
            LazyColumn(content = listContent)
        } else {
            // The when must cover every WindowType; in this branch tier is MEDIUM, giving 2
            // columns, or EXPANDED, giving 3.
            val columns = when (tier) {
                WindowType.COMPACT -> 1
                WindowType.MEDIUM -> 2
                WindowType.EXPANDED -> 3
            }
            val gridContent = remember(state, songsData, onPlaylistClick) {
                PlaylistListBuilder(state, songsData, onPlaylistClick)
            }
            LazyVerticalGrid(columns = GridCells.Fixed(columns),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = gridContent
            )
        }
    }
}
