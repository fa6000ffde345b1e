package app.ui.components

/** Kind of the lambda built by ActionCallback.showCallback. */
enum class ActionType {
    /**
     * Ordinals follow declaration order: SWITCH 0, SHARE 1, PERFORM 2.
     */
    SWITCH,
    SHARE,
    PERFORM
}
