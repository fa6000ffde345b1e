package obrefen.ui

import app.model.MediaItem

/**
 * State holder for song selector screen.
 *
 * @property query Search query text
 * @property songs List of all songs
 * @property selectedSong Currently selected songs
 */
data class ObreFenState(
    val query: String = "",
    val songs: List<MediaItem> = emptyList(),
    val selectedSong: List<MediaItem> = emptyList()
)
