/*
 * Actions the playlist sheet view model takes through dispatch: fetch by id, edit the typed name,
 * create by name, or save a Playlist.
 */
package com.brisania.musicplayer.feature.playlist.playlist_sheet

import app.model.Playlist

sealed interface PlaylistSheetAction {
    data class GetPlaylist(val playlistID: Int) : PlaylistSheetAction
    data class ChangePlaylistName(val name: String) : PlaylistSheetAction
    data class CreatePlaylist(val name: String) : PlaylistSheetAction
    data class UpdatePlaylist(val playlist: Playlist) : PlaylistSheetAction
}
