package app.repository

import app.model.MediaItem
import app.model.Playlist
import datasource.LocalDatasource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * The one library repository behind every environment: songs of song_table and playlists of
 * playlist_table, both re-emitted on every change.
 */
@Singleton
class AlbumRepository @Inject constructor(
    val dataSource: LocalDatasource
) {
    /**
     * Every song alias below returns this same flow.
     */
    fun songs(): Flow<List<MediaItem>> = dataSource.songDao.getSongs()

    // Other names the callers use for the same song flow.
    fun getSongs(): Flow<List<MediaItem>> = songs()
    fun getMediaItems(): Flow<List<MediaItem>> = songs()
    fun mediaItems(): Flow<List<MediaItem>> = songs()
    fun tracksFlow(): Flow<List<MediaItem>> = songs()

    fun playlistsFlow(): Flow<List<Playlist>> = dataSource.playlistDao.getPlaylists()

    /**
     * Albums are served from the playlist table.
     */
    fun albumsFlow(): Flow<List<Playlist>> = playlistsFlow()

    /**
     * vararg passes one or many rows in a single DAO call.
     */
    suspend fun updateSongs(vararg songs: MediaItem) = dataSource.songDao.updateSongs(*songs)

    suspend fun updatePlaylists(vararg playlists: Playlist) =
        dataSource.playlistDao.updatePlaylists(*playlists)
}
