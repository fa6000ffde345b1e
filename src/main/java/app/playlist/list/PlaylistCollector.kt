/*
 * Receives each emitted playlist list and stores it in the view model's state by copying that
 * state with only its playlists replaced.
 */
package app.playlist.list

import app.model.Playlist
import com.brisania.musicplayer.feature.playlist.playlist_list.PlaylistListViewModel
import kotlinx.coroutines.flow.FlowCollector

class PlaylistCollector(
    private val viewModel: PlaylistListViewModel,
) : FlowCollector<List<Playlist>> {
    override suspend fun emit(value: List<Playlist>) {
        viewModel.setState { copy(playlists = value) }
    }
}
