/*
 * Keeps one observable album built from the song repository. loadAlbum only sets the wanted id; a
 * coroutine started at construction combines that id with the song list and rebuilds the album
 * from the songs whose albumId matches whenever either one changes.
 */
package app.album

import app.model.Album
import app.repository.AlbumRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AlbumEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") override val dispatcher: CoroutineDispatcher,
    private val repository: AlbumRepository,
) : AlbumEnvironment {
    private val albumId = MutableStateFlow(Album.UNKNOWN.id)
    /**
     * Album.UNKNOWN until the first combination arrives, and again whenever no song carries the
     * current id.
     */
    private val album = MutableStateFlow(Album.UNKNOWN)

    init {
        CoroutineScope(dispatcher).launch {
            // The album's name and artist come from its first song, as on the album tab.
            combine(albumId, repository.songs()) { id, songs -> id to songs.filter { it.albumId == id } }
                .collect { (id, songs) ->
                    album.value = songs.firstOrNull()?.let { Album(id, it.album, it.artist, it.artistId, songs) }
                        ?: Album.UNKNOWN
                }
        }
    }

    override fun observeAlbum(): Flow<Album> = album

    override suspend fun loadAlbum(id: String) {
        // Returns at once; observers see the new album only after the collector has run.
        albumId.value = id
    }
}
