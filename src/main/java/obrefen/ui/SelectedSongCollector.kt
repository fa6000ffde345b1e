/*
 * Flow collector that stores each emitted media list in the songs field of the screen state.
 */
package obrefen.ui

import app.model.MediaItem
import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates state with the song list.
 */
class SelectedSongCollector(private val viewModel: ObreFenViewModel) : FlowCollector<List<MediaItem>> {
    override suspend fun emit(value: List<MediaItem>) {
        // Copying the current state keeps query and selectedSong, so only songs is replaced.
        viewModel.mutableState.value =
            viewModel.state.value.copy(songs = value)
    }
}
