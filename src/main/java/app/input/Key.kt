/*
 * Defines Key as an inline wrapper around a Long code, with named constants created in the
 * companion object. Each constant holds the result of n0_2.b for an integer, not the integer
 * itself. The init blocks between the constants call n0_2.b and q_2.d with further integers and
 * drop the results. The companion's property initializers and init blocks run once, in source
 * order, when the companion is first used.
 */
package app.input

import I.n0_2
import P5.q_2

/**
 * A keyboard key, identified by its key code.
 */
@JvmInline
value class Key(val keyCode: Long) {
    /**
     * Using any one constant, such as Key.Back, runs every init block here, including the blocks
     * declared after it.
     */
    companion object {
        // Codes without a kept constant are still evaluated, in order.
        init {
            n0_2.b(0)
            n0_2.b(1)
            n0_2.b(2)
            n0_2.b(3)
        }

        /**
         * Two keys are equal when their stored keyCode values are equal, so Back equals any Key
         * built from the same result.
         */
        val Back = Key(n0_2.b(4))

        init {
            // Each q_2.d call here takes five integers, and its return value is ignored.
            q_2.d(259, 260, 261, 262, 263)
            q_2.d(280, 281, 282, 283, 5)
            n0_2.b(6)
        }

        val DpadUp = Key(n0_2.b(19))
        val DpadDown = Key(n0_2.b(20))
        val DpadLeft = Key(n0_2.b(21))
        val DpadRight = Key(n0_2.b(22))
        val DpadCenter = Key(n0_2.b(23))

        init {
            q_2.d(268, 269, 270, 271, 24)
            q_2.d(25, 26, 27, 28, 7)
            q_2.d(8, 9, 10, 11, 12)
            q_2.d(13, 14, 15, 16, 81)
            q_2.d(69, 17, 70, 18, 29)
            q_2.d(30, 31, 32, 33, 34)
            q_2.d(35, 36, 37, 38, 39)
            q_2.d(40, 41, 42, 43, 44)
            q_2.d(45, 46, 47, 48, 49)
            q_2.d(50, 51, 52, 53, 54)
            q_2.d(55, 56, 57, 58, 59)
            n0_2.b(60)
        }

        val Tab = Key(n0_2.b(61))

        init {
            n0_2.b(62)
            n0_2.b(63)
            n0_2.b(64)
            n0_2.b(65)
        }

        val Enter = Key(n0_2.b(66))

        init {
            n0_2.b(67)
            n0_2.b(112)
        }

        val Escape = Key(n0_2.b(111))

        init {
            q_2.d(113, 114, 115, 116, 117)
            q_2.d(118, 119, 120, 121, 122)
            q_2.d(123, 124, 277, 278, 279)
            q_2.d(68, 71, 72, 76, 73)
            q_2.d(74, 75, 77, 78, 79)
            n0_2.b(80)
            n0_2.b(82)
            n0_2.b(83)
            n0_2.b(84)
        }

        /**
         * Like the other constants, PageUp and PageDown are set when the companion is initialized
         * and are never reassigned.
         */
        val PageUp = Key(n0_2.b(92))
        val PageDown = Key(n0_2.b(93))

        init {
            q_2.d(94, 95, 96, 97, 98)
            q_2.d(99, 100, 101, 102, 103)
            q_2.d(104, 105, 106, 107, 108)
            q_2.d(109, 110, 188, 189, 190)
            q_2.d(191, 192, 193, 194, 195)
            q_2.d(196, 197, 198, 199, 200)
            q_2.d(201, 202, 203, 125, 131)
            q_2.d(132, 133, 134, 135, 136)
            q_2.d(137, 138, 139, 140, 141)
            q_2.d(142, 143, 144, 145, 146)
            q_2.d(147, 148, 149, 150, 151)
            q_2.d(152, 153, 154, 155, 156)
            n0_2.b(157)
            n0_2.b(158)
            n0_2.b(159)
        }

        val NumpadEnter = Key(n0_2.b(160))

        init {
            q_2.d(161, 162, 163, 126, 127)
            q_2.d(85, 86, 130, 87, 88)
            q_2.d(89, 90, 128, 222, 129)
            q_2.d(226, 272, 273, 274, 275)
            q_2.d(91, 164, 165, 166, 167)
            q_2.d(168, 169, 170, 171, 172)
            q_2.d(173, 174, 175, 176, 177)
            q_2.d(178, 179, 180, 181, 182)
            q_2.d(183, 184, 185, 186, 187)
            q_2.d(204, 205, 206, 207, 208)
            q_2.d(209, 210, 211, 212, 213)
            q_2.d(214, 215, 216, 217, 218)
            q_2.d(219, 220, 221, 223, 224)
            q_2.d(276, 225, 229, 230, 231)
            q_2.d(232, 233, 234, 235, 236)
            q_2.d(237, 238, 239, 240, 241)
            q_2.d(242, 243, 244, 245, 246)
            q_2.d(247, 248, 249, 250, 251)
            q_2.d(252, 253, 254, 255, 256)
            q_2.d(257, 258, 264, 265, 266)
            q_2.d(267, 284, 285, 286, 287)
            n0_2.b(288)
        }
    }

    /**
     * For example, Key(19L).toString() gives "Key code: 19". The text shows the stored code, not a
     * constant name.
     */
    override fun toString(): String {
        return "Key code: ${keyCode}"
    }
}
