package image.cache

import H8.C_2
import H8.F_2
import H8.j_2
import H8.n_2
import H8.y_2
import a3.h_2
import java.io.Closeable
import java.io.IOException

/**
 * A reference to a file read through a file system; the source is opened on first access.
 * Each snapshot must be closed by the caller to avoid resource leaks.
 *
 */
internal class DiskSnapshot(
    private val path: C_2,
    private val fileSystem: n_2,
    private val key: String,
    private val closeable: Closeable?, 
) : CacheEntry(){
    private var closed = false
    private var cachedSource: F_2? = null

    override val metadata: Metadata? = null

    /**
     * Opens the file on first access and returns that same source afterwards.
     */
    override val source: j_2
        @Throws(IOException::class)
        get() {
            // The lock keeps two threads from opening the file twice or racing with close.
            synchronized(this) {
                // Access after close throws instead of reopening the file.
                if (closed) {
                    throw IllegalStateException("closed")
                }
                val cached = cachedSource
                if (cached != null) {
                    return cached
                }
                val source = y_2.b(fileSystem.i(path))
                cachedSource = source
                return source
            }
        }

    override fun close() {
        synchronized(this) {
            // Marked closed before releasing, so any later source access throws.
            closed = true
            cachedSource?.let { h_2.a(it) }
            // The extra closeable is released together with the source.
            closeable?.let { h_2.a(it) }
        }
    }
}
