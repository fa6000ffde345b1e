package image.cache

import android.graphics.Paint

/**
 * Singleton holding default paint configurations for drawing operations.
 *
 */
internal object Paints {

    /**
     * Default paint instance with anti-aliasing and filtering enabled.
     */
    val DEFAULT_PAINT: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
}
