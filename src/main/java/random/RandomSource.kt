package random

import java.util.Random

/**
 * A RandomSource implementation backed by a [java.util.Random] instance.
 */
abstract class RandomSource : RandomBase() {
    /**
     * Each call may return a different instance, so callers should not hold on to it.
     */
    abstract val random: Random
    fun nextInt(): Int = random.nextInt()
}
