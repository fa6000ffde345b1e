package random

import implementations.PlatformImplementations
import platform.PlatformRandomSource
import version.VersionInfo
import java.io.Serializable

/**
 * Base class of the random-number sources.
 *
 * Holds a default instance and the source picked once for this platform.
 */
abstract class RandomBase {
    companion object {
        @JvmField
        val defaultRandom: DefaultRandom = DefaultRandom()

        /**
         * The random source in use: a thread-local one when the reported version is below 34,
         * the platform one otherwise.
         */
        @JvmField
        val implementation: RandomSource

        /**
         * The version is read only after the platform implementations are loaded; a null level
         * counts as 34 or above and picks the platform source.
         */
        init {
            // Loads the platform implementations before the version is read
            PlatformImplementations.instance
            val apiLevel: Int? = VersionInfo.Holder.apiLevel
            implementation = if (apiLevel != null && apiLevel < 34) {
                ThreadLocalRandomSource()
            } else {
                PlatformRandomSource()
            }
        }
    }

    /**
     * Serializable with no state of its own; it only gives the default instance a concrete type.
     */
    class DefaultRandom : RandomBase(), Serializable
}
