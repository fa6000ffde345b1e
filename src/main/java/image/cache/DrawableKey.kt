package image.cache

import android.graphics.drawable.BitmapDrawable

/**
 * Pairs a [BitmapDrawable] with a boolean flag.
 *
 * @param drawable The wrapped [BitmapDrawable].
 * @param isAnimated The flag stored with the drawable.
 */
public data class DrawableKey (
    public val drawable: BitmapDrawable,
    public val isAnimated: Boolean
)
