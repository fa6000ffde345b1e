package options

/** Player repeat mode, in Media3's REPEAT_MODE_* order; stored by ordinal, an unset key reads as ordinal 2. */
enum class PlaybackMode {
    /**
     * Off must stay ordinal 0; reordering entries changes how stored values read back.
     */
    Off,
    One,
    All
}
