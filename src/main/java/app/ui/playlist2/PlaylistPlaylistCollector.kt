/*
 * Copies each playlist emitted by the environment's state flow into the view model's state,
 * changing only the playlist field.
 */
package app.ui.playlist2

import app.model.Playlist
import com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel
import kotlinx.coroutines.flow.FlowCollector

class PlaylistPlaylistCollector(
    private val model: PlaylistViewModel
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        model.environment.state.collect(PlaylistCollector(model))
    }

    private class PlaylistCollector(
        private val model: PlaylistViewModel
    ) : FlowCollector<Playlist> {

        override suspend fun emit(value: Playlist) {
            model.setState { copy(playlist = value) }
        }
    }
}
