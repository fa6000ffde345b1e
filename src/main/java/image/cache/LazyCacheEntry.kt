package image.cache

import H8.j_2
import a3.h_2
import java.io.File

/**
 * A [CacheEntry] that exposes an already opened source.
 *
 * @param fileProvider Provides a [File]; it is not used by this class.
 */
public class LazyCacheEntry(
    private val bufferedSource: j_2?,
    fileProvider: () -> File,
    override val metadata: Metadata?
) : CacheEntry() {

    private var closed = false

    /**
     * Returns the same source on every call and throws once closed.
     */
    override val source: j_2
        get() {
            synchronized(this) {
                if (closed) {
                    throw IllegalStateException("closed")
                }
                // Without a source there is no file to fall back to.
                return bufferedSource ?: throw NullPointerException()
            }
        }

    override fun close() {
        synchronized(this) {
            closed = true
            // With no source given, closing only marks the entry closed.
            bufferedSource?.let { h_2.a(it) }
        }
    }
}
