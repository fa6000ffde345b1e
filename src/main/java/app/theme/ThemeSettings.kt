package app.theme

/** UI mode; stored by ordinal, an unset key reads as ordinal 1. */
enum class ThemeSettings {
    /**
     * Add new modes only at the end. Reordering changes what stored ordinals mean, and ordinal 1,
     * the unset default, is DARK.
     */
    LIGHT,
    DARK,
    DYNAMIC_LIGHT,
    DYNAMIC_DARK
}
