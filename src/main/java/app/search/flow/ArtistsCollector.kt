/*
 * Mirrors the environment's artist results into the view model's state, replacing the state's
 * artists with each emitted list.
 */
package app.search.flow

import com.brisania.musicplayer.feature.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.model.Artist

class ArtistsCollector(private val viewModel: SearchViewModel) {

    suspend fun collect() {
        viewModel.environment.artistResults().collect(ArtistsUpdater(viewModel))
    }

    class ArtistsUpdater(private val viewModel: SearchViewModel) : FlowCollector<List<Artist>> {
        override suspend fun emit(value: List<Artist>) {
            // update retries this copy on contention, and copy leaves query, songs and albums as
            // they were.
            viewModel.mutableState.update { it.copy(artists = value) }
        }
    }
}
