package app.album

import app.model.Album
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

interface AlbumEnvironment {
    val dispatcher: CoroutineDispatcher

    /** The album whose id was last passed to [loadAlbum], or Album.UNKNOWN. */
    fun observeAlbum(): Flow<Album>

    /**
     * Only changes which album observeAlbum emits; the new album may arrive after this returns.
     */
    suspend fun loadAlbum(id: String)
}
