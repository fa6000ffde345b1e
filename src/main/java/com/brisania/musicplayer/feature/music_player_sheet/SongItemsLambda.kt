/*
 * Composable lazy-list item renderer: it looks up the playlist at the index and draws a
 * PlaylistItem whose click passes that playlist to onSongClick.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.PlaylistItem
import app.model.Playlist

class SongItemsLambda(
    private val songs: List<Playlist>,
    private val onSongClick: (Playlist) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside songs throws IndexOutOfBoundsException.
        val playlist = songs[index]
        PlaylistItem(playlist, SongClickLambda(onSongClick, playlist), Modifier)
    }
}
