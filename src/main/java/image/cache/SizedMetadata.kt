package image.cache

/**
 * Metadata that holds a single int value.
 *
 * @param size The stored value.
 */
public class SizedMetadata(public val size: Int) : CacheEntry.Metadata()
