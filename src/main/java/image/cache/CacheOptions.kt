package image.cache

/**
 * Holds an enabled flag together with a limit.
 *
 */
public class CacheOptions(public val enabled: Boolean, public val limit: Int) {
    /**
     * Both properties are read-only, so one shared instance serves every caller.
     */
    public companion object {
        /** Default settings: disabled with a limit of 0. */
        public val DEFAULT: CacheOptions = CacheOptions(enabled = false, limit = 0)
    }
}
