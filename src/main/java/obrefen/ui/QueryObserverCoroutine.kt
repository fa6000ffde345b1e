package obrefen.ui

import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel

/**
 * Observes query flow changes and stores them in the state.
 */
class QueryObserverCoroutine(private val viewModel: ObreFenViewModel) {
    suspend fun observe() {
        // Suspends for as long as the query flow emits; cancel the caller to stop.
        viewModel.environment.observeQuery().collect(QueryCollector(viewModel))
    }
}
