/*
 * Holds a velocity in pixels per second as two float bit patterns in one Long: getX reads the high
 * 32 bits and getY the low 32. plus, minus and copy each unpack both axes, work on them one axis
 * at a time and repack through packFloats, so every result is a new Velocity.
 */
package ui.unit

import geometry.packFloats

@JvmInline
value class Velocity internal constructor(@PublishedApi internal val packedValue: Long) {

    inline val x: Float
        get() = getX(packedValue)

    inline val y: Float
        get() = getY(packedValue)

    fun copy(x: Float = this.x, y: Float = this.y): Velocity = Velocity(packFloats(x, y))

    operator fun minus(other: Velocity): Velocity =
        Velocity(packFloats(x - other.x, y - other.y))

    operator fun plus(other: Velocity): Velocity =
        Velocity(packFloats(x + other.x, y + other.y))

    override fun toString(): String = velocityToString(packedValue)

    companion object {
        val Zero = Velocity(packFloats(0.0f, 0.0f))

        val defaultFlags: Int = 0

        fun getX(packedValue: Long): Float {
            return Float.fromBits((packedValue shr 32).toInt())
        }

        fun getY(packedValue: Long): Float {
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

        // Prints an x of 1 and a y of 2 as "(1.0, 2.0) px/sec".
        private fun velocityToString(packedValue: Long) = "" +
                "(${getX(packedValue)}" +
                ", ${getY(packedValue)})" +
                " px/sec"
    }
}
