/*
 * Suspend function object that resumes the optional PlaybackController, waits 800 ms, then
 * navigates to the current playlist's delete route.
 */
package app.ui.playlist2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.player.PlaybackController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DeletePlaylistCoroutine internal constructor(
    val sheetCallback: PlaybackController?,
    val navigator: NavController,
    val uiState: MutableState<PlaylistState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetCallback?.resume()
        delay(800L)
        // The id is read after the delay; id 7 gives the route delete-playlist/7.
        val s = "delete-playlist/" + uiState.value.playlist.id
        navigator.navigate(s)
    }
}
