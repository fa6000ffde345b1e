/*
 * Long arithmetic helpers: division with an explicit RoundingMode, a binary greatest common
 * divisor, and multiplication that clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping.
 */
package math;

import E.ArgChecks;

import java.math.RoundingMode;

public final class LongMath
{
    public static long divideRounded(long p, long q, RoundingMode mode)
    {
        mode.getClass();
        long ratio = p / q;
        // The remainder has the sign of p, since / truncates toward zero; 0 means the division is
        // exact for every mode.
        long positiveRemainder = p - (q * ratio);
        if (positiveRemainder == 0) {
            return ratio;
        }
        // +1 when p and q share a sign, else -1: the step away from zero for the true quotient.
        int increment = 1 | ((int) ((p ^ q) >> 63));
        switch (mode) {
            case UNNECESSARY:
                if (positiveRemainder != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return ratio;
            case DOWN:
                return ratio;
            // FLOOR steps only for negative quotients: -7/2 gives -4, while 7/2 stays 3.
            case FLOOR:
                if (increment < 0) {
                    break;
                }
                return ratio;
            case UP:
                break;
            case CEILING:
                if (increment > 0) {
                    break;
                }
                return ratio;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                long absRemainder = Math.abs(positiveRemainder);
                // The sign of this value compares the remainder with half of |q|. For 7/2 it is 1
                // - (2 - 1) = 0, a tie, so HALF_UP and HALF_EVEN (3 is odd) both give 4.
                long cmpRemainderToHalfDivisor = absRemainder - (Math.abs(q) - absRemainder);
                if (cmpRemainderToHalfDivisor == 0
                        ? mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (1 & ratio) != 0
                        : cmpRemainderToHalfDivisor > 0) {
                    break;
                }
                return ratio;
            default:
                throw new AssertionError();
        }
        ratio += increment;
        return ratio;
    }

    /**
     * If either input is 0, the other is returned, so gcd(0, 0) is 0.
     */
    public static long gcd( long long1, long long2 )
    {
        ArgChecks.checkNonNegative( long1, "a" );
        ArgChecks.checkNonNegative( long2, "b" );
        if( long1 == 0 )
        {
            return long2;
        }
        if( long2 == 0 )
        {
            return long1;
        }
        long a = long1;
        long b = long2;
        int aTwos = Long.numberOfTrailingZeros( a );
        long a2 = a >> aTwos;
        int bTwos = Long.numberOfTrailingZeros( b );
        long b2 = b >> bTwos;
        // Both values are odd here. Each pass sets b to min(a, b) and a to |a - b| with its
        // trailing zeros removed. For gcd(12, 18), 3 and 9 end at 3, which is then shifted by
        // min(2, 1) to give 6.
        while( a2 != b2 )
        {
            long diffBit2 = ( a2 - b2 ) >> 63;
            long diff2 = diffBit2 & ( a2 - b2 );
            long a3 = ( ( a2 - b2 ) - diff2 ) - diff2;
            b2 += diff2;
            a2 = a3 >> Long.numberOfTrailingZeros( a3 );
        }
        return a2 << Math.min( aTwos, bTwos );
    }

    public static long saturatedMultiply( long a, long b )
    {
        int lza = Long.numberOfLeadingZeros( a );
        int zerosA = lza + Long.numberOfLeadingZeros( ~a );
        int zerosAB = zerosA + Long.numberOfLeadingZeros( b );
        int leadingZeros = zerosAB + Long.numberOfLeadingZeros( ~b );
        // More than 65 leading zero or sign bits in total means the product fits in 64 bits; for 3
        // * 4 the total is 62 + 61 = 123.
        if( leadingZeros > 65 )
        {
            return a * b;
        }
        long leadingZeros2 = ( a ^ b ) >>> 63;
        // limit is Long.MAX_VALUE, or Long.MIN_VALUE when the signs differ, because adding 1
        // wraps.
        long limit = Long.MAX_VALUE + leadingZeros2;
        boolean leadingZeros3 = leadingZeros < 64;
        boolean aNegative = a < 0;
        boolean bIsMinValue = b == Long.MIN_VALUE;
        if( ( ( ( bIsMinValue ? 1 : 0 ) & ( aNegative ? 1 : 0 ) ) | ( leadingZeros3 ? 1 : 0 ) ) != 0 )
        {
            return limit;
        }
        long result = a * b;
        if( a != 0 && ( result / a ) != b )
        {
            return limit;
        }
        return result;
    }
}
