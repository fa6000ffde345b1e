package playersheet

/** Section shown in the player sheet; ALBUM is the main one. */
enum class PlayerSheetMode {
    ALBUM,
    ADD_TO_PLAYLIST,
    SET_TIMER,
    VOLUME
}
