package options

/** Stored by ordinal; an unset key reads as ordinal 0. */
enum class SortPlaylistOption {
    /**
     * Name must stay first, since ordinal 0 is the unset default.
     */
    Name,
    Count
}
