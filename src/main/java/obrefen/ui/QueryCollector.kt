package obrefen.ui

import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates ViewModel state with new query.
 */
class QueryCollector(private val viewModel: ObreFenViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Replaces only the query; songs and selectedSong carry over from the current state.
        viewModel.setState { copy(query = value) }
    }
}
