/*
 * Holds the artist shown on the artist page, which is Artist.UNKNOWN until one is loaded.
 */
package app.ui.preview

import app.model.Artist

data class ArtistState(
    val artist: Artist = Artist.UNKNOWN
)
