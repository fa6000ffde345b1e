/*
 * Describes a playlist whose songs are stored as audio ids rather than MediaItem objects.
 */
package app.model

data class Playlist(

        val id: Int,
        val icon: Int,
        val name: String,
        val songs: List<Long>,
        val isDefault: Boolean
) {
    /**
     * NONE holds a single song id, MediaItem.UNKNOWN's -1, as a placeholder entry.
     */
    companion object {
        // icon values are drawable resource ids
        val NONE = Playlist(-1, 2131231022, "-", listOf(MediaItem.UNKNOWN.audioId), false)
        /**
         * FAVORITES and RECENTLY_PLAYED are flagged isDefault, have the fixed ids 0 and 1, and
         * start empty.
         */
        val FAVORITES = Playlist(0, 2131230999, "Favorite", emptyList(), true)
        val RECENTLY_PLAYED = Playlist(1, 2131231006, "Just played", emptyList(), true)
    }
}
