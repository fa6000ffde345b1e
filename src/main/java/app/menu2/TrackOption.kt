package app.menu2

/** Rows of the track options menu, in display order. */
enum class TrackOption {
    /**
     * Declaration order is the menu's row order, so reordering the entries moves the rows.
     */
    ALBUM,
    ARTIST,
    EQUALIZER,
    LYRICS,
    SPEED,
    SHARE,
    RINGTONE,
    ADD_TO_PLAYLIST,
    SET_TIMER
}
