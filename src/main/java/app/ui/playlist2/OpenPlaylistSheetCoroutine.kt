/*
 * Suspend function object that resumes the optional PlaybackController, waits 800 ms, then
 * navigates to the bottom-sheet route for the current playlist.
 */
package app.ui.playlist2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.model.PlaylistMode
import app.player.PlaybackController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OpenPlaylistSheetCoroutine internal constructor(
    val sheetCallback: PlaybackController?,
    val navigator: NavController,
    val uiState: MutableState<PlaylistState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetCallback?.resume()
        delay(800L)
        val mode = PlaylistMode.EDIT
        // Read after the delay; playlist id 12 yields bottom-sheet/playlist/1/12.
        val s = "bottom-sheet/playlist/1/" + uiState.value.playlist.id
        navigator.navigate(s)
    }
}
