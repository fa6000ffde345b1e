package artists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.components.LibraryGrid
import app.ui.components.artistCard
import com.brisania.musicplayer.feature.artist.artist_list.ArtistListViewModel

/** Artist tab: the artists in the stored sort order. */
@Composable
fun ArtistsScreen(navController: NavController) {
    val viewModel: ArtistListViewModel = hiltViewModel()
    // Each new state re-renders the grid with the artists in the view model's order.
    val state by viewModel.state.collectAsState()
    // Keying on id keeps each card's state attached to its artist when the order changes. The
    // route must match the artist destination.
    LibraryGrid(state.artists, key = { it.id }) { artist ->
        artistCard(artist = artist, onClick = { navController.navigate("artist/${artist.id}") })
    }
}
