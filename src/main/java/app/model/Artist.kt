/*
 * Holds an artist with its songs and albums. UNKNOWN is an empty placeholder with id "-1".
 */
package app.model

data class Artist(
        val id: String,
        val name: String,
        val songs: List<MediaItem>,
        val albums: List<Album>
) {
    companion object {
        val UNKNOWN = Artist("-1", "-", emptyList(), emptyList())
    }
}
