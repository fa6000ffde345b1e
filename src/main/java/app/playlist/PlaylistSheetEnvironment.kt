package app.playlist

import app.model.Playlist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** Environment of the create/rename playlist sheet. */
interface PlaylistSheetEnvironment {
    /**
     * A dispatcher despite the name. The implementation injects the IO one.
     */
    val scope: CoroutineDispatcher

    /** The playlist last asked for with [getPlaylist], or Playlist.NONE. */
    fun playlists(): Flow<Playlist>

    /**
     * Only selects which playlist playlists() emits and loads nothing itself.
     */
    suspend fun getPlaylist(id: Int)

    suspend fun createPlaylist(name: String)

    suspend fun updatePlaylist(playlist: Playlist)
}
