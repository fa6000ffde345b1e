package obrefen.ui

import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel

/**
 * Observes the songs flow and updates state songs.
 */
class SelectedSongObserverCoroutine(private val viewModel: ObreFenViewModel) {
    suspend fun observe() {
        // Feeds observeSongs into state.songs; suspends until the flow ends or is cancelled.
        viewModel.environment.observeSongs().collect(SelectedSongCollector(viewModel))
    }
}
