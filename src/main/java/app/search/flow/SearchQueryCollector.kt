/*
 * Copies every query string the environment emits into the view model's state and leaves the
 * result lists unchanged.
 */
package app.search.flow

import com.brisania.musicplayer.feature.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SearchQueryCollector(private val viewModel: SearchViewModel) {

    suspend fun collect() {
        // Suspends until the query flow completes or the coroutine is cancelled, so the caller
        // must give it its own coroutine.
        viewModel.environment.query().collect(QueryUpdater(viewModel))
    }

    class QueryUpdater(private val viewModel: SearchViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.mutableState.update { it.copy(query = value) }
        }
    }
}
