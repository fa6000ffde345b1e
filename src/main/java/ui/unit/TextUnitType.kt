/*
 * Names a text unit kind by a Long equal to its index shifted left 32 bits, so Unspecified, Sp and
 * Em hold 0, 1 and 2 from bit 32 up, the values TextUnit.getType returns.
 */
package ui.unit

@JvmInline
value class TextUnitType @PublishedApi internal constructor(@PublishedApi internal val value: Long) {
    override fun toString(): String = typeName(value)

    companion object {
        val Unspecified = TextUnitType(0x0L)

        val Sp = TextUnitType(0x100000000L)

        val Em = TextUnitType(0x200000000L)

        private fun typeName(value: Long) = when {
            isEqual(value, Unspecified.value) -> "Unspecified"
            isEqual(value, Sp.value) -> "Sp"
            isEqual(value, Em.value) -> "Em"
            else -> "Invalid"
        }

        @JvmStatic
        private fun isEqual(lhs: Long, rhs: Long): Boolean {
            return lhs == rhs
        }
    }
}
