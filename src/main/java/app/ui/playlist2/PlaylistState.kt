/*
 * Playlist and songs state, starting as Playlist.NONE with no songs.
 */
package app.ui.playlist2

import app.model.MediaItem
import app.model.Playlist

data class PlaylistState(val playlist: Playlist = Playlist.NONE, val songs: List<MediaItem> = emptyList())
