/*
 * Tests whether a double is a finite whole number by checking that no significand bits fall below
 * the binary point. Zero passes; NaN and infinity fail the exponent test.
 */
package math;

import B0.DurationUtils;

public final class DoubleUtil
{
    public static final int ZERO = 0;

    static
    {
        // result is discarded
        Math.log(2.0);
    }

    public static boolean isNormalDouble(double d)
    {
        if (Math.getExponent(d) <= 1023) {
            if (d != 0.0 && getNormalizationBias(d) > 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    private static int getNormalizationBias(double x)
    {
        DurationUtils.checkArgument("not a normal value", Math.getExponent(x) <= 1023);
        int exponent = Math.getExponent(x);
        // Keeps the low 52 fraction bits and adds the implicit leading bit for normal values. For
        // 3.0, exponent 1 and lowest set bit 51 give 52 - 51 - 1 = 0.
        long bits = Double.doubleToRawLongBits(x) & 4503599627370495L;
        if (exponent == -1023) {
            bits <<= 1;
        } else {
            bits |= 4503599627370496L;
        }
        return (52 - Long.numberOfTrailingZeros(bits)) - Math.getExponent(x);
    }
}
