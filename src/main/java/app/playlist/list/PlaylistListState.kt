/*
 * Holds the playlists to show; it starts empty until the collector sets them.
 */
package app.playlist.list

import app.model.Playlist

data class PlaylistListState(
    val playlists: List<Playlist> = emptyList()
)
