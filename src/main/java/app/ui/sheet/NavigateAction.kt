/*
 * Builds a navigation route from the stored source and sends it to the NavController when invoked.
 * The kind fixed at construction decides how source is cast, so the caller must pair kind 0 with a
 * PlayerState and any other kind with a MutableState of the playlist detail state.
 */
package app.ui.sheet

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.model.Playlist
import app.ui.cyvovia.PlayerState
import app.ui.playlist2.PlaylistState as PlaylistDetailState
import app.model.MediaType as ObreFenAction

// ---------------------------------------------------------------------------
// NavigateAction
// Called for "go to album" (kind 0) or "open song selector" (any other kind).
// ---------------------------------------------------------------------------
class NavigateAction(
    val navigator: NavController,
    val source: Any,                                        // PlayerUiState or MutableState<PlaylistDetailState>
    val kind: Int                                           // 0 = album, else song-selector
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // A source of the wrong type throws ClassCastException here, when the action is
                // invoked rather than when it is built.
                val albumId = (source as PlayerState).currentItem.albumId
                navigator.navigate("album/$albumId")
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = source as MutableState<PlaylistDetailState>
                // The favorites playlist gets 1 as the route's middle segment and every other
                // playlist gets 0, e.g. song-selector/0/ followed by the playlist id.
                if (state.value.playlist.id == Playlist.FAVORITES.id) {
                    val action = ObreFenAction.ADD_SONG
                    navigator.navigate("song-selector/1/${state.value.playlist.id}")
                } else {
                    val action = ObreFenAction.ADD_SONG
                    navigator.navigate("song-selector/0/${state.value.playlist.id}")
                }
            }
        }
    }
}
