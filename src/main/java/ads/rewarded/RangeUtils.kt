/*
 * Collects static helpers for packing two ints or a tagged float into one Long, counting trailing
 * zero bits, binary search over ints and HTTP method checks, plus a value source whose get returns
 * false for every type. The second constructor runs an init action once, fixes type to 4 and
 * reports any Exception instead of throwing it.
 */
package ads.rewarded

import android.util.Log
import app.discover.MainActivityInitAction
import com.google.common.base.Supplier as ValueSource
import javax.inject.Provider as Provider2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RangeUtils(val type: Int) : ValueSource<Any>, Provider2<Any> {
    /**
     * Every branch yields false, so the result never depends on type, including the 4 set by the
     * action constructor.
     */
    override fun get(): Any {
        return when (type) {
            // The measurement flags this read are internal to play-services-measurement.
            7 -> false
            else -> false
        }
    }

    constructor(action: MainActivityInitAction) : this(4) {
        // An Exception from the action is logged, printed and recorded with Crashlytics, so
        // construction still completes.
        try {
            action.invoke()
        } catch (e: Exception) {
            Log.e("HandleException", "Caught exception in HandleException", e)
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        /**
         * Start fills the high 32 bits and end the low 32, and both must be non-negative; for
         * example, packRange(1, 2) gives 0x0000000100000002.
         */
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            // --- START: Validation ---
            require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
            require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
            // --- END: Validation ---

            return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Halves the search: each step adds the width of an all-zero low block and shifts it out,
         * then the last nibble is settled bit by bit; 0x50 gives 4 (low nibble zero, then bit 0 of
         * 5 set), while 0 falls through every step to -1.
         */
        @JvmStatic
        fun trailingZeroBits(value: Long): Int {
            var n = 0
            var x = value
            if ((x and 0xFFFFFFFFL) == 0L) { n += 32; x = x shr 32 }
            if ((x and 0x0000FFFFL) == 0L) { n += 16; x = x shr 16 }
            if ((x and 0x000000FFL) == 0L) { n += 8; x = x shr 8 }
            if ((x and 0x0000000FL) == 0L) { n += 4; x = x shr 4 }
            if ((x and 0x00000001L) == 0L) {
                if ((x and 0x00000002L) != 0L) n += 1
                else if ((x and 0x00000004L) != 0L) n += 2
                else if ((x and 0x00000008L) != 0L) n += 3
                else n = -1
            }
            return n
        }

        /**
         * Expects array sorted ascending and returns key's index or -(insertion point + 1); key 4
         * in [1, 3, 5] ends with low 2 and returns -3, and ushr keeps the midpoint right even if
         * low + high overflows.
         */
        @JvmStatic
        fun binarySearch(array: IntArray, key: Int): Int {
            var low = 0
            var high = array.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = array[mid]
                when {
                    key > midVal -> low = mid + 1
                    key < midVal -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Narrowing to Float drops any precision a Double has beyond float.
         */
        @JvmStatic
        fun packDouble(value: Double): Long {
            return packFloatBits(0x100000000L, value.toFloat())
        }

        /**
         * Large ints round when converted to Float; 16777217 becomes 16777216.
         */
        @JvmStatic
        fun packInt(value: Int): Long {
            return packFloatBits(0x100000000L, value.toFloat())
        }

        /**
         * True only when bits 32 to 39 are all zero, so any value from packInt or packDouble gives
         * false.
         */
        @JvmStatic
        fun isFlagBitsClear(value: Long): Boolean {
            return (value and 0xFF00000000L) == 0L
        }

        // The type tag sits in the high word, the float bits in the low word.
        @JvmStatic
        fun packFloatBits(unitType: Long, value: Float): Long {
            // Masking to 32 bits stops a negative float's sign extension from overwriting the tag.
            return unitType or (value.toBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * The match is exact and case-sensitive, so anything but "GET" or "HEAD", including "get",
         * counts as mutating.
         */
        @JvmStatic
        fun isMutatingMethod(method: String): Boolean {
            return !method.equals("GET") && !method.equals("HEAD")
        }
    }
}
