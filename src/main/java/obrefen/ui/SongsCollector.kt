/*
 * Flow collector that stores each emitted media list as the state's selectedSong.
 */
package obrefen.ui

import app.model.MediaItem
import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates state with selected songs.
 */
class SongsCollector(private val viewModel: ObreFenViewModel) : FlowCollector<List<MediaItem>> {
    override suspend fun emit(value: List<MediaItem>) {
        // The copy keeps query and songs as they were.
        viewModel.setState { copy(selectedSong = value) }
    }
}
