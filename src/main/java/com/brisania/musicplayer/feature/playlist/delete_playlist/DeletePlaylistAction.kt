/*
 * Requests that the delete-playlist screen sends: load a playlist by ID, or delete one.
 */
package com.brisania.musicplayer.feature.playlist.delete_playlist

import app.model.Playlist

sealed interface DeletePlaylistAction {
    data class GetPlaylist(val playlistID: Int) : DeletePlaylistAction
    data class DeletePlaylist(val playlist: Playlist) : DeletePlaylistAction
}
