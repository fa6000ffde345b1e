package image.cache

import H8.j_2
import java.io.Closeable
import java.io.IOException

/**
 * Represents a closeable entry that provides a data source.
 *
 */
public sealed class CacheEntry : Closeable {

    /** Additional metadata associated with this entry. */
    public abstract val metadata: Metadata?

    /** Data source for this entry. */
    @get:Throws(IOException::class)
    public abstract val source: j_2

    /** Metadata about an entry. */
    public sealed class Metadata
}
