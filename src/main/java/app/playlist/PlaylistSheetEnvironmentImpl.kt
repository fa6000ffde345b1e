/*
 * Backs the playlist sheet with the album repository. A selected id held in a state flow is
 * combined with the repository's playlist flow to emit the selected playlist, and new playlists
 * are inserted straight through the playlist DAO.
 */
package app.playlist

import app.model.Playlist
import app.repository.AlbumRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PlaylistSheetEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") override val scope: CoroutineDispatcher,
    private val repository: AlbumRepository,
) : PlaylistSheetEnvironment {
    private val playlistId = MutableStateFlow(Playlist.NONE.id)
    /**
     * Serializes createPlaylist, so concurrent calls cannot read the same list and pick the same
     * id.
     */
    private val creating = Mutex()

    /**
     * Re-emits whenever the selected id or the repository's list changes; an id not found in the
     * list gives Playlist.NONE.
     */
    override fun playlists(): Flow<Playlist> =
        combine(playlistId, repository.playlistsFlow()) { id, playlists ->
            playlists.find { it.id == id } ?: Playlist.NONE
        }

    override suspend fun getPlaylist(id: Int) {
        playlistId.value = id
    }

    // A new playlist takes the next free id and the default cover.
    override suspend fun createPlaylist(name: String) = creating.withLock {
        val playlists = repository.playlistsFlow().first()
        // One past the highest id, so ids 1, 4 and 7 give 8; with no playlists it is one past
        // RECENTLY_PLAYED's id.
        val id = (playlists.maxOfOrNull { it.id } ?: Playlist.RECENTLY_PLAYED.id) + 1
        repository.dataSource.playlistDao.insertPlaylists(Playlist(id, Playlist.NONE.icon, name, emptyList(), false))
    }

    override suspend fun updatePlaylist(playlist: Playlist) {
        repository.updatePlaylists(playlist)
    }
}
