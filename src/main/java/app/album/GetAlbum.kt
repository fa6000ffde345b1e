/*
 * Request sent to the album view model to load one album by id.
 */
package app.album

data class GetAlbum(val id: String)
