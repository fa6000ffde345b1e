/*
 * Mirrors the environment's album results into the view model's state, so that each emitted list
 * becomes the state's albums.
 */
package app.search.flow

import com.brisania.musicplayer.feature.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.model.Album

class AlbumsCollector(private val viewModel: SearchViewModel) {

    suspend fun collect() {
        viewModel.environment.albumResults().collect(AlbumsUpdater(viewModel))
    }

    class AlbumsUpdater(private val viewModel: SearchViewModel) : FlowCollector<List<Album>> {
        override suspend fun emit(value: List<Album>) {
            // update retries this copy if another writer changes the state first, and copy leaves
            // query, songs and artists as they were.
            viewModel.mutableState.update { it.copy(albums = value) }
        }
    }
}
