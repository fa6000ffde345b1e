package obrefen

import app.model.MediaItem
import app.model.MediaType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** Environment of the song selector: all songs by query, and the songs of one playlist. */
interface ObreFenEnvironment {
    val dispatcher: CoroutineDispatcher

    fun observeQuery(): Flow<String>

    /** Every song whose title, file name or artist contains the query. */
    fun observeSongs(): Flow<List<MediaItem>>

    /** The songs of the playlist last asked for with [getPlaylist], in its order. */
    fun observeSelectedSongs(): Flow<List<MediaItem>>

    suspend fun search(query: String)

    /**
     * Adds to the playlist last selected with getPlaylist.
     */
    suspend fun addSong(song: MediaItem)

    suspend fun removeSong(song: MediaItem)

    /**
     * Selects the playlist used by observeSelectedSongs and by addSong and removeSong.
     */
    suspend fun getPlaylist(id: Int)

    suspend fun setObreFenType(type: MediaType)
}
