package image.cache

import java.io.InputStream

/**
 * An [InputStream] wrapper that reports a large [available] count until the wrapped
 * stream reaches its end, and 0 afterwards.
 *
 * @param source The underlying input stream to wrap.
 */
public class BoundedInputStream(
    private val source: InputStream
) : InputStream() {

    /**
     * 1024 * 1024 * 1024 = 1073741824, which still fits in an Int; available() reports it until
     * end of stream.
     */
    private var remaining = 1024 * 1024 * 1024

    override fun read(): Int {
        val res = source.read()
        // -1 marks end of stream, after which available() reports 0.
        if (res == -1) remaining = 0
        return res
    }

    override fun read(b: ByteArray): Int {
        val readBytes = source.read(b)
        if (readBytes == -1) remaining = 0
        return readBytes
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val readBytes = source.read(b, off, len)
        if (readBytes == -1) remaining = 0
        return readBytes
    }

    /**
     * Skipping never changes the count, even past the end.
     */
    override fun skip(n: Long): Long {
        return source.skip(n)
    }

    override fun close() {
        source.close()
    }

    override fun available(): Int = remaining
}
