/*
 * Describes a stroke drawing style with a width, miter limit, cap and join, and gives it
 * value-style equality. equals and hashCode cover the same five fields, including pathEffect, so
 * equal strokes hash alike, and toString prints cap and join by name.
 */
package ui.graphics

import graphics.PathEffect
import graphics.StrokeCap
import graphics.StrokeJoin

class Stroke(
    val width: Float,
    val miter: Float = 4.0f,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter
) : DrawStyle() {
    /**
     * This is not a constructor parameter, so it stays null for every instance and never makes two
     * strokes unequal.
     */
    val pathEffect: PathEffect? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        return pathEffect == other.pathEffect
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Any value other than the three known caps prints as Unknown instead of failing, and
        // joins below are handled the same way.
        val cap = when (cap) {
            StrokeCap.Butt -> "Butt"

            StrokeCap.Round -> "Round"

            StrokeCap.Square -> "Square"

            else -> "Unknown"
        }
        val join = when (join) {
            StrokeJoin.Miter -> "Miter"

            StrokeJoin.Round -> "Round"

            StrokeJoin.Bevel -> "Bevel"

            else -> "Unknown"
        }
        return "Stroke(" +
                "width=${width}, " +
                "miter=${miter}, " +
                "cap=$cap, " +
                "join=$join, " +
                "pathEffect=${pathEffect}" +
                ")"
    }

}
