/*
 * Holds the integer id of a playlist to request.
 */
package app.ui.playlist2

data class GetPlaylist(
    val playlistID: Int
)
