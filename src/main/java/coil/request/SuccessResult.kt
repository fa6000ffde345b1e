/*
 * Holds the outcome of a successful image load: the drawable, the request that produced it, where
 * the data came from, the cache keys involved and two flags. Equality and hashing cover all seven
 * properties.
 */
package coil.request

import android.graphics.drawable.Drawable
import image.cache.DataSource
import image.memory.MemoryCache

public class SuccessResult(
    public override val drawable: Drawable,
    public override val request: ImageRequest,
    public val dataSource: DataSource,
    public val memoryCacheKey: MemoryCache.Key?,
    public val diskCacheKey: String?,
    public val isSampled: Boolean,
    public val isPlaceholderMemoryCacheKeyPresent: Boolean
) : ImageResult() {

    /**
     * Two results are equal only when every property matches. The drawable and the request are
     * compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderMemoryCacheKeyPresent == other.isPlaceholderMemoryCacheKeyPresent
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null cache key adds zero, so two results whose keys are both null hash the same, which
        // matches equals.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderMemoryCacheKeyPresent.hashCode()
        return result
    }
}
