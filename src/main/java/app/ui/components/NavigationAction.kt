/*
 * A no-argument callback whose behaviour is chosen by id: 0 queues media items, 1 navigates up, 2
 * opens an artist page, and any other id opens the song selector. controller and extra are cast
 * differently in each branch, so every id needs arguments of the matching types.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import app.model.MediaItem
import app.model.Playlist
import app.player.PlaybackController
import app.ui.playlist2.PlaylistState as PlaylistUiState

class NavigationAction(
    val controller: Any?,
    val id: Int,
    val extra: Any?,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            // With a null controller, the safe call skips addItems, and extra is never cast.
            0 ->
                (controller as PlaybackController?)?.addItems(extra as List<MediaItem>)
            1 -> {
                val lifecycleOwner = controller as Lifecycle
                // RESUMED is the highest lifecycle state, so navigateUp runs only while resumed
                // and is ignored when paused or stopped.
                if (lifecycleOwner.currentState >= Lifecycle.State.RESUMED) {
                    (extra as NavController).navigateUp()
                }
            }
            2 -> {
                val artistId = (extra as MediaItem).artistId
                // An artistId of 7 gives the route artist/7.
                val route = "artist/$artistId"
                (controller as NavController).navigate(route)
            }
            else -> {
                val uiState = extra as MutableState<PlaylistUiState>
                val playlistId = uiState.value.playlist.id
                // Opens the song selector, in mode 1 for the favorites playlist and mode 0 otherwise
                if (playlistId != Playlist.NONE.id) {
                    val navController = controller as NavController
                    if (playlistId == Playlist.FAVORITES.id) {
                        navController.navigate("song-selector/1/${uiState.value.playlist.id}")
                    } else {
                        navController.navigate("song-selector/0/${uiState.value.playlist.id}")
                    }
                }
            }
        }
    }
}
