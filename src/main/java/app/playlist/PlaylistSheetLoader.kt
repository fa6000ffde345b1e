/*
 * Streams playlists from the view model's environment into its mutable state. Each emitted
 * playlist overwrites only the playlist field of the current state.
 */
package app.playlist

import app.model.Playlist
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the playlists into the sheet state.
 */
class PlaylistSheetLoader(
    private val viewModel: PlaylistSheetViewModel
) {
    /**
     * Suspends for as long as the playlists flow keeps emitting, and one collector serves the
     * whole collection.
     */
    suspend operator fun invoke() {
        viewModel.environment.playlists().collect(PlaylistCollector(viewModel))
    }

    class PlaylistCollector(
        private val viewModel: PlaylistSheetViewModel
    ) : FlowCollector<Playlist> {
        override suspend fun emit(value: Playlist) {
            // Copying from the current state keeps the other fields, such as the typed name,
            // unchanged when a new playlist arrives.
            val viewModelState = viewModel.state.value
            viewModel.mutableState.value = viewModelState.copy(playlist = value)
        }
    }
}
