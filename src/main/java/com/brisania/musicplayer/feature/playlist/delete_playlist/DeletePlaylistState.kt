/*
 * Holds Playlist.NONE until the requested playlist loads.
 */
package com.brisania.musicplayer.feature.playlist.delete_playlist

import app.model.Playlist

data class DeletePlaylistState(
    val playlist: Playlist = Playlist.NONE
)
