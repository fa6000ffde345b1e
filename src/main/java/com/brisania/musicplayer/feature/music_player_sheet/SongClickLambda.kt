/*
 * Zero-argument click handler that calls onClick with the playlist fixed at construction.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import app.model.Playlist

class SongClickLambda(
    private val onClick: (Playlist) -> Unit,
    private val playlist: Playlist
) : () -> Unit {
    override fun invoke() = onClick(playlist)
}
