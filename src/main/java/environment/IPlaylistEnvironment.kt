/*
 * Describes a playlist source: a dispatcher, mutable flows of the current tracks and playlist, and
 * a call that chooses a playlist by id.
 */
package environment

import app.model.MediaItem
import app.model.Playlist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

interface IPlaylistEnvironment {
    val scope: CoroutineDispatcher
    val tracks: MutableStateFlow<List<MediaItem>>
    val state: MutableStateFlow<Playlist>
    suspend fun selectTrack(playlistId: Int)
}
