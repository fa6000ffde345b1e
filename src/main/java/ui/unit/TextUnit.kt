/*
 * Packs a text size into one Long, with the float's bits in the low 32 bits and an index into
 * unitTypes in bits 32 to 39. getType and getValue each unpack one half, and toString joins them,
 * as in "16.0.sp".
 */
package ui.unit

import packing.pack

@JvmInline
value class TextUnit @PublishedApi internal constructor(@PublishedApi internal val packedValue: Long) {

    override fun toString() = unitToString(packedValue)

    companion object {
        @JvmStatic
        private val unitTypes = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )

        val Unspecified = TextUnit(pack(0L, Float.NaN))

        // The index of the unit type is stored in bits 32..39 of the packed value.
        @JvmStatic
        fun getType(packedValue: Long): Long {
            // For example, a packed value with 0x1 in bits 32 to 39 masks and shifts to index 1
            // and returns Sp.value, while an index above 2 throws ArrayIndexOutOfBoundsException.
            val typeUInt = ((packedValue and 0x000000FF00000000).toULong() shr 32).toUInt()
            val unitType = unitTypes[typeUInt.toInt()]
            return unitType.value
        }

        @JvmStatic
        fun getValue(packedValue: Long): Float {
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

        private fun unitToString(packedValue: Long): String {
            return when (TextUnitType(getType(packedValue))) {
                TextUnitType.Unspecified -> "Unspecified"
                TextUnitType.Sp -> "${getValue(packedValue)}.sp"
                TextUnitType.Em -> "${getValue(packedValue)}.em"
                else -> "Invalid"
            }
        }
    }
}
