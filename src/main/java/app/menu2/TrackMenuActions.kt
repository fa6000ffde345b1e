package app.menu2

import androidx.navigation.NavController
import app.menu.SongMenuState
import app.model.MediaItem
import app.ui.components.ActionCallback
import app.ui.components.ActionType
import app.ui.cyvovia.PlayerState
import app.ui.sheet.NavigateAction
import app.ui.sheet.RingtoneAndRewardAction

/**
 * What each track option does for a song: the player sheet's track menu and the song rows' menus
 * run it. Speed, add-to-playlist and the timer open parts of the player sheet, so only the sheet
 * passes them.
 */
class TrackMenuActions(
    private val navController: NavController,
    private val onSpeed: () -> Unit = {},
    private val onAddToPlaylist: () -> Unit = {},
    private val onSetTimer: () -> Unit = {},
) {
    fun onMenuAction(song: MediaItem, option: TrackOption) {
        // Read once, for the share and ringtone actions.
        val context = navController.context
        when (option) {
            // Wraps the song in a PlayerState so the sheet's album navigation works for any song,
            // not only the playing one.
            TrackOption.ALBUM -> NavigateAction(navController, PlayerState(currentItem = song), 0).invoke()
            // artistId is already a string and goes into the route as is.
            TrackOption.ARTIST -> navController.navigate("artist/${song.artistId}")
            TrackOption.EQUALIZER -> navController.navigate("equalizer")
            TrackOption.LYRICS -> navController.navigate("lyrics")
            TrackOption.SPEED -> onSpeed()
            TrackOption.SHARE -> ActionCallback.showCallback(PlayerState(currentItem = song), ActionType.SHARE, context).invoke()
            TrackOption.RINGTONE -> RingtoneAndRewardAction(SongMenuState(song), context).invoke()
            TrackOption.ADD_TO_PLAYLIST -> onAddToPlaylist()
            TrackOption.SET_TIMER -> onSetTimer()
        }
    }
}
