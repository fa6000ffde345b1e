/*
 * Actions the player sheet sends to its view model: add a song to a playlist, or set a timer.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import app.model.MediaItem
import app.model.Playlist
import kotlin.time.Duration

sealed interface MusicPlayerSheetAction {
    data class AddToPlaylist(val song: MediaItem, val playlist: Playlist) : MusicPlayerSheetAction

    data class SetTimer(val duration: Duration) : MusicPlayerSheetAction
}
