package app.model

/** Playlist sheet mode; the route "bottom-sheet/playlist/{option}/…" carries the ordinal. */
enum class PlaylistMode {
    /**
     * The route carries the ordinal, so reordering changes which mode a route opens.
     */
    NEW,
    EDIT
}
