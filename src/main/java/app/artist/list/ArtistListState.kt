package app.artist.list

import app.model.Artist

/** Artist tab state; empty until the environment has grouped the songs once. */
data class ArtistListState(
    val artists: List<Artist> = emptyList()
)
