package random

import java.util.Random

/**
 * A RandomSource implementation backed by a ThreadLocal [java.util.Random] instance
 */
class ThreadLocalRandomSource : RandomSource() {
    @JvmField
    val randomHolder = RandomThreadLocal()
    /**
     * Every thread gets its own Random from the holder, so no instance is shared across threads.
     */
    override val random: Random
        get() = randomHolder.get()
}
