/*
 * Handles a playlist choice for the song now playing. It checks the playlist's song ids for the
 * current item and sends an AddToPlaylist event to the view model only when the song is absent. It
 * then picks one of two toast strings and starts onPlaylistSongAdded with the sheet and mode
 * state. The follow-up coroutine runs in both branches.
 */
package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState as P1_2
import android.content.Context
import androidx.compose.runtime.MutableState
import com.brisania.musicplayer.R
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetAction as MusicPlayerSheetEvent
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel
import com.brisania.musicplayer.feature.music_player_sheet.AlbumSelectionCoroutine as onPlaylistSongAdded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.Playlist
import app.ui.cyvovia.PlayerState
import playersheet.PlayerSheetMode
import util.showToast

// ---------------------------------------------------------------------------
// PlaylistAddAction
// Called with the playlist picked for the current song. Adds the song unless
// the playlist already contains it, shows a toast either way.
// ---------------------------------------------------------------------------
class PlaylistAddAction(
    val playlistState: PlayerState,
    val viewModel: MusicPlayerSheetViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val playbackState: P1_2,
    val modeState: MutableState<PlayerSheetMode>
) : (Playlist) -> Unit {
    override fun invoke(playlist: Playlist) {
        val currentSong = playlistState.currentItem

        // Membership is checked by the current item's id, so a duplicate is caught without
        // comparing whole song objects.
        val alreadyContained = playlist.songs.contains(currentSong.id)
        if (!alreadyContained) {
            viewModel.onEvent(MusicPlayerSheetEvent.AddToPlaylist(currentSong, playlist))
            val msg = context.getString(R.string.song_added_to_playlist)
            showToast(context, 1, msg)
        } else {
            val msg = context.getString(R.string.song_exist_in_playlist)
            showToast(context, 1, msg)
        }

        // Launched in the given scope after the toast is shown. invoke returns without waiting for
        // it.
        scope.launch {
            onPlaylistSongAdded(playbackState, modeState)
        }
    }
}
