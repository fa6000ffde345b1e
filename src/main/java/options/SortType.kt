package options

/** Which list the sort sheet is for; the route "bottom-sheet/sort/{type}" carries the ordinal (the main screen's tab order). */
enum class SortType {
    /**
     * Keep in tab order, because the route's ordinal picks the sheet's list.
     */
    SONG,
    ALBUM,
    ARTIST,
    PLAYLIST
}
