package playlist

import app.model.Playlist
import kotlinx.coroutines.flow.FlowCollector
import sorting.PlaylistSortOrder

class PlaylistUpdater(
    private val environment: PlaylistListEnvironment,
) : FlowCollector<Pair<List<Playlist>, PlaylistSortOrder>> {
    override suspend fun emit(value: Pair<List<Playlist>, PlaylistSortOrder>) {
        val (playlists, sortOrder) = value
        // Default playlists always come first and keep their incoming order. Only user playlists
        // are sorted.
        val defaultPlaylists = playlists.filter { it.isDefault }
        val userPlaylists = playlists.filterNot { it.isDefault }
        // The when must cover every PlaylistSortOrder, so a new order needs a new branch here.
        // sortedWith keeps ties in their input order.
        val sortedUserPlaylists =
            when (sortOrder) {
                PlaylistSortOrder.NAME -> {
                    userPlaylists.sortedWith(NameComparator())
                }
                PlaylistSortOrder.SIZE -> {
                    userPlaylists.sortedWith(SizeComparator())
                }
            }
        val sortedPlaylists = defaultPlaylists + sortedUserPlaylists
        // playlistsState is the same flow exposed as playlistsFlow.
        environment.playlistsState.value = sortedPlaylists
    }
}
