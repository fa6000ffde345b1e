package app.album

import app.model.Album

/** Album tab state; empty until the environment has grouped the songs once. */
data class AlbumListState(
    val albums: List<Album> = emptyList()
)
