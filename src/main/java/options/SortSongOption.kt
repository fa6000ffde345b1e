package options

/** Stored by ordinal; an unset key reads as ordinal 1. */
enum class SortSongOption {
    TITLE,
    /**
     * DATE_ADDED must stay at ordinal 1, the default for an unset key.
     */
    DATE_ADDED,
    ARTIST
}
