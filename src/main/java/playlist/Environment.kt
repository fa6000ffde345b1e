/*
 * Supplies a coroutine dispatcher and the mutable state flow that holds the current playlists.
 */
package playlist

import app.model.Playlist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

interface Environment {
    val dispatcher: CoroutineDispatcher

    val playlistsFlow: MutableStateFlow<List<Playlist>>
}
