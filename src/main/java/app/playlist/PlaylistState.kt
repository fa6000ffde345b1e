/*
 * Holds the sheet's chosen playlist, Playlist.NONE by default, and its name, empty by default.
 */
package app.playlist

import app.model.Playlist

data class PlaylistState(
    val playlist: Playlist = Playlist.NONE,
    val playlistName: String = ""
) {
    /**
     * The printed label is PlaylistSheetState, not the class name.
     */
    override fun toString(): String {
        return "PlaylistSheetState(" +
            "playlist=$playlist, " +
            "playlistName=$playlistName)"
    }
}
