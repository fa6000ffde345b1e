package ui.unit

@JvmInline
value class IntSize @PublishedApi internal constructor(@PublishedApi internal val packedValue: Long) {

    override fun toString() = sizeToString(packedValue)

    companion object {
        // Width is packed into the high 32 bits, height into the low 32 bits.
        @JvmStatic
        fun sizeToString(packedValue: Long): String {
            // Example: packed value 0x0000000A00000014 prints "10 x 20". Each half is read as a
            // signed Int, so 0xFFFFFFFF prints as -1.
            return "${(packedValue shr 32).toInt()} x ${(packedValue and 0xFFFFFFFFL).toInt()}"
        }

        // Two sizes are equal only when both width and height match, because both live in the one
        // Long.
        @JvmStatic
        fun isEqual(lhs: Long, rhs: Long): Boolean {
            return lhs == rhs
        }
    }
}
