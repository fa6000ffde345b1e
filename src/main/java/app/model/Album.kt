/*
 * Groups an album's songs with its artist. UNKNOWN takes its artist name and id from
 * Artist.UNKNOWN, so the two placeholders agree.
 */
package app.model

data class Album(
        val id: String,
        val name: String,
        val artist: String,
        val artistId: String,
        val songs: List<MediaItem>
) {
    companion object {
        val UNKNOWN = Album("-1", "-", Artist.UNKNOWN.name, Artist.UNKNOWN.id, emptyList())
    }
}
