package app.model

data class Album(
        val id: String,
        val name: String,
        val artist: String,
        val artistID: String,
        val songs: List<Song>
) {
    companion object {
        /**
         * Placeholder album that takes Artist.UNKNOWN's name and id, keeping both placeholders
         * consistent.
         */
        val UNKNOWN = Album("-1", "-", Artist.UNKNOWN.name, Artist.UNKNOWN.id, emptyList())
    }
}
