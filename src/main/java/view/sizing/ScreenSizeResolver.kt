/*
 * Resolves a square size whose sides both equal the larger screen dimension in pixels, so
 * 1080x2400 gives 2400x2400 and the result covers either orientation.
 */
package view.sizing

import android.content.Context

class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        val size = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)

        val dimension = Dimension.Pixels(size)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

}
