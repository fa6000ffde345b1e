package image.cache

import android.content.Context
import java.io.File

/**
 * Provides the directory where cache files should be stored.
 *
 * @param context The context used to access the cache directory.
 */
public class CacheDirProvider(private val context: Context) : () -> File {
    override fun invoke(): File {
        val cacheDir: File = context.cacheDir ?: error("cacheDir == null")
        // mkdirs returns false when the directory already exists, so its result is not checked.
        cacheDir.mkdirs()
        return cacheDir
    }
}
