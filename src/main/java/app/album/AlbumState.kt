/*
 * Screen state holding one album, which is Album.UNKNOWN until one is set.
 */
package app.album

import app.model.Album

data class AlbumState(
    val album: Album = Album.UNKNOWN,
)
