/*
 * Forwards the chosen value to the view model wrapped in a SetTimer event, starts onQueueSongAdded
 * with the sheet and mode state in the given scope, and shows the queue toast. SongId is
 * kotlin.time.Duration here, so the value arrives as a Duration.
 */
package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState as P1_2
import android.content.Context
import androidx.compose.runtime.MutableState
import com.brisania.musicplayer.R
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetAction as MusicPlayerSheetEvent
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel
import com.brisania.musicplayer.feature.music_player_sheet.AlbumSelectionSecondCoroutine as onQueueSongAdded
import kotlin.time.Duration as SongId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playersheet.PlayerSheetMode
import util.showToast

// ---------------------------------------------------------------------------
// QueueSongAction
// Sends the picked song id to MusicPlayerSheetViewModel, launches the
// follow-up for the sheet and shows a toast.
// ---------------------------------------------------------------------------
class QueueSongAction(
    val viewModel: MusicPlayerSheetViewModel,
    val scope: CoroutineScope,
    val context: Context,
    val playbackState: P1_2,
    val modeState: MutableState<PlayerSheetMode>
) : (SongId) -> Unit {
    override fun invoke(songWrapper: SongId) {
        // The parameter is passed on unchanged. No conversion happens between receiving it and
        // building the event.
        val songId = songWrapper                          // long id

        viewModel.onEvent(
            MusicPlayerSheetEvent.SetTimer(songId)
        )
        // Launched after the event is sent. The toast below appears without waiting for this
        // coroutine.
        scope.launch {
            onQueueSongAdded(playbackState, modeState)
        }

        val msg = context.getString(R.string.track_added_queue)
        showToast(context, 1, msg)
    }
}
