/*
 * Backs the song selector with three state flows: the query, the chosen playlist id and the
 * selector type. Both observe methods recombine whenever one of these, or the repository's songs
 * or playlists, change. Edits act on the playlist whose id getPlaylist last set, and do nothing
 * when no playlist has that id.
 */
package obrefen

import app.model.MediaItem
import app.model.MediaType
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

class ObreFenEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") override val dispatcher: CoroutineDispatcher,
    private val repository: AlbumRepository,
) : ObreFenEnvironment {
    private val query = MutableStateFlow("")
    private val playlistId = MutableStateFlow(Playlist.NONE.id)
    private val type = MutableStateFlow(MediaType.ADD_SONG)
    private val edits = Mutex()

    override fun observeQuery(): Flow<String> = query

    override fun observeSongs(): Flow<List<MediaItem>> =
        combine(query, repository.songs()) { q, songs ->
            songs.filter {
                // An empty query keeps every song, since any string contains the empty string.
                it.title.contains(q, ignoreCase = true) || it.displayName.contains(q, ignoreCase = true) ||
                    it.artist.contains(q, ignoreCase = true)
            }
        }

    override fun observeSelectedSongs(): Flow<List<MediaItem>> =
        combine(playlistId, repository.playlistsFlow(), repository.songs()) { id, playlists, songs ->
            val byId = songs.associateBy { it.audioId }
            // Stored ids with no matching song are dropped, and an unknown playlist id yields an
            // empty list.
            playlists.find { it.id == id }?.songs.orEmpty().mapNotNull { byId[it] }
        }

    override suspend fun search(query: String) {
        this.query.value = query
    }

    override suspend fun addSong(song: MediaItem) = edit(song, true)

    override suspend fun removeSong(song: MediaItem) = edit(song, false)

    // Favourites also carry the flag on the song row. Each action runs in its own coroutine, so
    // edits are serialized: each reads the playlist the previous one wrote.
    private suspend fun edit(song: MediaItem, add: Boolean) = edits.withLock {
        val playlist = repository.playlistsFlow().first().find { it.id == playlistId.value } ?: return@withLock
        // Either the selector type or the target playlist marks this as favourites; then the
        // song's flag is written even if the playlist list ends up unchanged.
        if (type.value == MediaType.ADD_FAVORITE || playlist.id == Playlist.FAVORITES.id) {
            repository.updateSongs(song.copy(isFavorite = add))
        }
        // distinct keeps ids unique: adding 7 to [3, 7] leaves [3, 7], so no playlist update is
        // written.
        val songs = if (add) (playlist.songs + song.audioId).distinct() else playlist.songs - song.audioId
        if (songs != playlist.songs) repository.updatePlaylists(playlist.copy(songs = songs))
    }

    override suspend fun getPlaylist(id: Int) {
        playlistId.value = id
    }

    override suspend fun setObreFenType(type: MediaType) {
        this.type.value = type
    }
}
