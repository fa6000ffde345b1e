package obrefen.ui

import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel

/**
 * Observes the selected songs flow and updates state.
 */
class SongsObserverCoroutine(private val viewModel: ObreFenViewModel) {
    suspend fun observe() {
        viewModel.environment.observeSelectedSongs().collect(SongsCollector(viewModel))
    }
}
