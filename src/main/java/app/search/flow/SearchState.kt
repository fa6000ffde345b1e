package app.search.flow

import n6.Album
import n6.Artist
import n6.MediaItem

/**
 * Immutable snapshot; each field is replaced by copy, defaults give an empty initial state.
 */
data class SearchState(
        val query: String = "",
        val songs: List<MediaItem> = emptyList(),
        val albums: List<Album> = emptyList(),
        val artists: List<Artist> = emptyList()
)
