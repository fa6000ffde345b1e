package app.model

/** Song-selector mode; the route "song-selector/{type}/…" carries the ordinal (0 for a playlist, 1 for favourites). */
enum class MediaType {
    /**
     * The order fixes the route ordinals: ADD_SONG must stay 0 and ADD_FAVORITE 1.
     */
    ADD_SONG,
    ADD_FAVORITE
}
