/*
 * Chooses which panel the player's bottom sheet shows from a PlayerSheetMode: the playlist picker,
 * the sleep timer, the volume sheet, or the track options menu. All handlers arrive through the
 * constructor, and each panel receives only the callbacks and state it uses. The first three
 * panels share onDismiss, while the track options get the playback and queue actions.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.menu2.TrackOptionsContent
import app.model.Playlist
import playersheet.PlayerSheetMode
import com.brisania.musicplayer.feature.music_player_sheet.PlaylistSheet
import com.brisania.musicplayer.feature.music_player_sheet.SleepTimerSection
import kotlin.time.Duration

class PlayerSheetContent(private val state: PlayerSheetMode, private val sheetState: MusicPlayerSheetState,
    private val playlistSheetStyle: PlayerSheetStyle,
   private val onDismiss: () -> Unit,
   private val onPlaylistClick: (Playlist) -> Unit,
    private val onTimerDurationSelected: (Duration) -> Unit,
    private val onAddToPlaylist: () -> Unit,
    private val onClearQueue: () -> Unit,
   private val onPlay: () -> Unit,
    private val onNext: () -> Unit,
   private val onPause: () -> Unit,
    private val onPrevious: () -> Unit,
    private val onShuffle: () -> Unit,
    private val onRemove: () -> Unit,
    private val onRepeat: () -> Unit, ) {


    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Because of the else branch, every mode not named here falls through to the track options
        // menu.
        when (state) {
            PlayerSheetMode.ADD_TO_PLAYLIST -> {
                // Playlist List Sheet
                var isPlaylist = sheetState.playlists
                PlaylistSheet(
                    isPlaylist,
                    playlistSheetStyle,
                    onDismiss,
                    onPlaylistClick
                )
            }

            PlayerSheetMode.SET_TIMER -> {
                // Sleep Timer Menu
                SleepTimerSection(
                    sheetState.isTimerActive,
                    playlistSheetStyle,
                    onTimerDurationSelected,
                    onDismiss
                )
            }

            PlayerSheetMode.VOLUME -> {
                VolumeSheet(onDismiss)
            }

            else -> {
                // Details Bottom Sheet Content
                TrackOptionsContent(
                    onAddToPlaylist,

                    onClearQueue,

                    onPlay,

                    onNext,

                    onPause,

                    onPrevious,

                    onShuffle,
                    onRemove,
                    onRepeat
                )
            }
        }

    }
}
