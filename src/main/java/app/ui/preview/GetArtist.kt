/*
 * The event that ArtistViewModel.dispatch handles by loading the artist with this ID.
 */
package app.ui.preview

data class GetArtist(val artistID: String)
