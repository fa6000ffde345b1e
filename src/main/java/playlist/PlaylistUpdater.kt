package playlist

import app.model.Playlist
import kotlinx.coroutines.flow.FlowCollector
import options.SortPlaylistOption

class PlaylistUpdater(
    private val environment: PlaylistListEnvironment,
) : FlowCollector<Pair<List<Playlist>, SortPlaylistOption>> {
    override suspend fun emit(value: Pair<List<Playlist>, SortPlaylistOption>) {
        val (playlists, sortOrder) = value
        // Default playlists always come first and keep their incoming order. Only user playlists
        // are sorted.
        val defaultPlaylists = playlists.filter { it.isDefault }
        val userPlaylists = playlists.filterNot { it.isDefault }
        // The when must cover every SortPlaylistOption, so a new order needs a new branch here.
        // sortedWith keeps ties in their input order.
        val sortedUserPlaylists =
            when (sortOrder) {
                SortPlaylistOption.Name -> {
                    userPlaylists.sortedWith(NameComparator())
                }
                SortPlaylistOption.Count -> {
                    userPlaylists.sortedWith(SizeComparator())
                }
            }
        val sortedPlaylists = defaultPlaylists + sortedUserPlaylists
        // playlistsState is the same flow exposed as playlistsFlow.
        environment.playlistsState.value = sortedPlaylists
    }
}
