/*
 * Converts sp to pixels by multiplying by one constant factor and divides to go back, so at 1.5 a
 * 10 sp size becomes 15 px.
 */
package ui.unit

import fontscaling.FontScaleConverter

class LinearFontScaleConverter(val fontScale: Float) : FontScaleConverter {

    override fun multiplyByScale(sp: Float): Float {
        return sp * fontScale
    }

    override fun divideByScale(pixels: Float): Float {
        return pixels / fontScale
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearFontScaleConverter) {
            return false
        }

        // compareTo counts NaN equal to NaN and 0.0 unequal to -0.0, which agrees with hashCode
        // using toBits.
        return fontScale.compareTo(other.fontScale) == 0
    }

    override fun hashCode(): Int {
        return fontScale.toBits()
    }

    override fun toString(): String {
        return "LinearFontScaleConverter(fontScale=$fontScale)"
    }
}
