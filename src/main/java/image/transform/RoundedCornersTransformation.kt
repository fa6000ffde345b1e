/*
 * Builds a new bitmap whose content is the source, scaled to fill and centred, clipped by a
 * rounded rectangle with four separate corner radii. The output size is computed first: the source
 * size for Size.ORIGINAL, both pixel sizes when both are given, and otherwise a fill-scaled source
 * size. The source is then scaled again to fill that output and painted through a shader along the
 * rounded path. Key, equality and hash code depend only on the four radii.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import app.datastore.DataStoreUtils
import math.RoundingUtil
import view.sizing.Dimension
import view.sizing.Scale
import view.sizing.Size

/** Crop the image to have the specified rounded corners. */
class RoundedCornersTransformation(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f
) : Transformation {

    init {
        // Construction fails with IllegalArgumentException if any radius is negative; zero gives a
        // square corner.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    /**
     * Equal radii give equal keys, in step with equals and hashCode.
     */
    private val key =
        "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override fun key() = key

    /** Return a new [Bitmap] that is cropped to the target [size] and has rounded corners. */
    override fun transform(bitmap: Bitmap, size: Size): Bitmap {
        // Anti-aliasing smooths the curved edges, and bitmap filtering smooths the scaled pixels.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val (outWidth, outHeight) = when {
            size == Size.ORIGINAL -> bitmap.width to bitmap.height
            size.width is Dimension.Pixels && size.height is Dimension.Pixels -> {
                // Explicit width/height.
                (size.width as Dimension.Pixels).px to (size.height as Dimension.Pixels).px
            }
            else -> {
                // Scale the bitmap to fill the requested size.
                val width = (size.width as? Dimension.Pixels)?.px ?: Int.MIN_VALUE
                // A side given in a non-pixel dimension is passed to scaleFactor as Int.MIN_VALUE.
                val height = (size.height as? Dimension.Pixels)?.px ?: Int.MIN_VALUE
                val multiplier = DataStoreUtils.scaleFactor(
                    bitmap.width, bitmap.height, width, height, Scale.FILL
                )
                RoundingUtil.roundToInt(bitmap.width * multiplier) to RoundingUtil.roundToInt(multiplier * bitmap.height)
            }
        }
        // Falls back to ARGB_8888 when the source reports no config.
        val outConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
        val output = Bitmap.createBitmap(outWidth, outHeight, outConfig)
        Canvas(output).apply {
            // Clears the output so that pixels outside the rounded path stay transparent.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val multiplier = DataStoreUtils.scaleFactor(
                bitmap.width, bitmap.height, outWidth, outHeight, Scale.FILL
            ).toFloat()
            // Centres the scaled source; for example, a 200×100 source into a 100×100 output with
            // multiplier 1 gives dx = (100 − 200) / 2 = −50, so an equal strip is cut from each
            // side.
            val dx = (outWidth - bitmap.width * multiplier) / 2
            val dy = (outHeight - bitmap.height * multiplier) / 2
            val matrix = Matrix().apply {
                setTranslate(dx, dy)
                // preScale applies before the translation, so each source point is scaled by the
                // multiplier first and then shifted by dx and dy.
                preScale(multiplier, multiplier)
            }
            // CLAMP repeats the edge pixels wherever the scaled source does not reach the output
            // edge.
            paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                .apply { setLocalMatrix(matrix) }
            drawPath(
                Path().apply {
                    // Inside the Canvas scope, width and height are the canvas's, which match the
                    // output bitmap. The eight values are x and y radius pairs in clockwise order
                    // from the top-left, so bottom-right comes before bottom-left.
                    addRoundRect(
                        RectF(0f, 0f, width.toFloat(), height.toFloat()),
                        floatArrayOf(
                            topLeft, topLeft,
                            topRight, topRight,
                            bottomRight, bottomRight,
                            bottomLeft, bottomLeft
                        ),
                        Path.Direction.CW
                    )
                },
                paint
            )
        }
        return output
    }

    override fun equals(other: Any?) = this === other ||
        other is RoundedCornersTransformation &&
        topLeft == other.topLeft &&
        topRight == other.topRight &&
        bottomLeft == other.bottomLeft &&
        bottomRight == other.bottomRight

    /**
     * Combines the four radius hashes with multiplier 31, in the same order that equals compares
     * them.
     */
    override fun hashCode() =
        ((topLeft.hashCode() * 31 +
            topRight.hashCode()) * 31 +
            bottomLeft.hashCode()) * 31 +
            bottomRight.hashCode()
}
