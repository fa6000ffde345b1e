/*
 * Shows the albums from a Hilt-provided view model as a grid of album cards; tapping a card
 * navigates to the route album/ followed by that album's id.
 */
package albums

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.components.AlbumCards
import app.ui.components.LibraryGrid
import com.brisania.musicplayer.feature.album.album_list.AlbumListViewModel

/** Album tab: the albums in the stored sort order. */
@Composable
fun AlbumsScreen(navController: NavController) {
    val viewModel: AlbumListViewModel = hiltViewModel()
    // collectAsState re-reads state on each emission, so the grid recomposes whenever the album
    // list changes.
    val state by viewModel.state.collectAsState()
    LibraryGrid(state.albums, key = { it.id }) { album ->
        AlbumCards.showAlbumCard(album = album, onClick = { navController.navigate("album/${album.id}") })
    }
}
