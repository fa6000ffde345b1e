/*
 * Keeps the state's songs list in step with the environment's track results and replaces the whole
 * list on each emission.
 */
package app.search.flow

import com.brisania.musicplayer.feature.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.model.MediaItem

class SongsCollector(private val viewModel: SearchViewModel) {

    suspend fun collect() {
        viewModel.environment.trackResults().collect(SongsUpdater(viewModel))
    }

    class SongsUpdater(private val viewModel: SearchViewModel) : FlowCollector<List<MediaItem>> {
        override suspend fun emit(value: List<MediaItem>) {
            // update applies this copy atomically and leaves query, albums and artists as they
            // were.
            viewModel.mutableState.update { it.copy(songs = value) }
        }
    }
}
