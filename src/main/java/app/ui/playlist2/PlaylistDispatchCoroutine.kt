/*
 * Forwards the GetPlaylist action's playlistID to the view model environment's selectTrack when
 * run.
 */
package app.ui.playlist2

import com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel

class PlaylistDispatchCoroutine(
    private val model: PlaylistViewModel,
    private val action: GetPlaylist
) {

    suspend fun run() {
        model.environment.selectTrack(action.playlistID)
    }
}
