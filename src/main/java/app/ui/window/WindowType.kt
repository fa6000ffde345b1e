package app.ui.window

/**
 * Declared from narrowest to widest, following the breakpoints in rememberWindowInfo.
 */
enum class WindowType {
    COMPACT,
    MEDIUM,
    EXPANDED
}
