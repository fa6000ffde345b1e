/*
 * Immutable search snapshot whose defaults, an empty query and empty lists, hold until the flows
 * first emit.
 */
package app.search.flow

import app.model.Album
import app.model.Artist
import app.model.MediaItem

data class SearchState(
        val query: String = "",
        val songs: List<MediaItem> = emptyList(),
        val albums: List<Album> = emptyList(),
        val artists: List<Artist> = emptyList()
)
