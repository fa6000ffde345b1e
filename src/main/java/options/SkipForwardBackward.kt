package options

/** Skip interval of the seek buttons (5, 10, 15 s); stored by ordinal, which ForwardSeekTask reads. */
enum class SkipForwardBackward {
    /**
     * Ordinals are persisted, so new intervals belong at the end.
     */
    FIVE_SECOND,
    TEN_SECOND,
    FIFTEEN_SECOND
}
