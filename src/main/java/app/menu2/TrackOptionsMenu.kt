/*
 * Builds the content of a track options sheet. It reads the player state and theme colours from
 * composition locals, draws a small handle and a gap, then draws one SongTypeItem row per
 * TrackOption constant, and every row shows the player's current item. Each row's click goes
 * through a when over its option to the matching callback parameter, so a new option needs both a
 * constant and a branch here.
 */
package app.menu2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.components.SongTypeItem
import theme.ThemeColorsKey
import app.ui.cyvovia.LocalPlayerState as CyvoviaEnvironment

// ---------------------------------------------------------------------------
// TRACK OPTIONS MENU CONTENT
// ---------------------------------------------------------------------------

@Composable
fun TrackOptionsContent(
    onAlbumClicked: () -> Unit,
    onArtistClicked: () -> Unit,
    onEqualizerClicked: () -> Unit,
    onLyricsClicked: () -> Unit,
    onSpeedClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onRingtoneClicked: () -> Unit,
    onAddToPlaylist: () -> Unit,
    onSetTimerClicked: () -> Unit
) {
    // This is read at composition time, and the rows below pass its currentItem to every
    // SongTypeItem.
    val playerState = CyvoviaEnvironment.current
    val theme = ThemeColorsKey.current

    // Bottom padding is twice the top: 12dp above the handle and 24dp below the last row.
    Column(
        modifier = Modifier
            .background(theme.sheetBackground)
            .padding(top = 12.dp, bottom = 24.dp)
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .width(40.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(theme.dragHandle.copy(alpha = 0.4f))
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Render all menu options
        val allOptions = TrackOption.values()
        // values() returns the constants in declaration order, so the enum's order sets the row
        // order.
        allOptions.forEach { option ->
            SongTypeItem(
                song = playerState.currentItem,
                type = option,
                onClick = {
                    when (option) {
                        // Each branch calls only its own callback. The lambda captures option, so
                        // every row takes the branch for its own constant.
                        TrackOption.ALBUM -> onAlbumClicked()
                        TrackOption.ARTIST -> onArtistClicked()
                        TrackOption.EQUALIZER -> onEqualizerClicked()
                        TrackOption.LYRICS -> onLyricsClicked()
                        TrackOption.SPEED -> onSpeedClicked()
                        TrackOption.SHARE -> onShareClicked()
                        TrackOption.RINGTONE -> onRingtoneClicked()
                        TrackOption.ADD_TO_PLAYLIST -> onAddToPlaylist()
                        TrackOption.SET_TIMER -> onSetTimerClicked()
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
