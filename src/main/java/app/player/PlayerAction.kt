package app.player

/** Player commands sent as an intent action; MediaPlayerService reads the action back as an index into entries. */
enum class PlayerAction(val index: Int) {
    /**
     * Each index must equal its ordinal, because the service looks actions up in entries.
     */
    PLAY(0),
    PAUSE(1),
    RESUME(2),
    STOP(3),
    NEXT(4),
    PREVIOUS(5)
}
