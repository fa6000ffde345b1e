/*
 * Copies each track list emitted by the environment's tracks flow into the view model's state,
 * changing only the songs field.
 */
package app.ui.playlist2

import app.model.MediaItem
import com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel
import kotlinx.coroutines.flow.FlowCollector

class PlaylistSongsCollector(
    private val model: PlaylistViewModel
) {

    suspend fun collect() {
        model.environment.tracks.collect(PlaylistSongsCollectorSink(model))
    }

    private class PlaylistSongsCollectorSink(
        private val model: PlaylistViewModel
    ) : FlowCollector<List<MediaItem>> {

        /**
         * Each emission replaces the whole previous list, so an empty list clears the songs in
         * state.
         */
        override suspend fun emit(value: List<MediaItem>) {
            model.setState { copy(songs = value) }
        }
    }
}
