/*
 * Wraps a sink so that I/O errors go to a callback instead of being thrown. After the first failed
 * write, flush or close, later writes throw their bytes away, but flush and close are still passed
 * on to the delegate.
 */
package app.cache.disk

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultTolerantSink(
    delegate: Sink,
    private val onFailure: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    
    private var hasFailed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Skipping still consumes the bytes, so the caller's buffer drains as if the write had
            // worked.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onFailure(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onFailure(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onFailure(e)
        }
    }
}
