package albums

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.components.AlbumCards
import app.ui.components.SizeConstants
import app.ui.window.WindowType
import app.ui.window.rememberWindowInfo
import com.brisania.musicplayer.feature.album.album_list.AlbumListViewModel

/** Album tab: the albums in the stored sort order, one column on phones, more on wider windows. */
@Composable
fun AlbumsScreen(navController: NavController) {
    val viewModel: AlbumListViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val columns = when (rememberWindowInfo().widthType) {
        WindowType.COMPACT -> 1
        WindowType.MEDIUM -> 2
        WindowType.EXPANDED -> 3
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(state.albums, key = { it.id }) { album ->
            AlbumCards.showAlbumCard(album = album, onClick = { navController.navigate("album/${album.id}") })
        }
        // Room for the mini player under the last row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(Modifier.height(SizeConstants.DefaultIconSize))
        }
    }
}
