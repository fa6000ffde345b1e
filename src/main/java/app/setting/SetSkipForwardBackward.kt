package app.setting

import options.SkipForwardBackward

/**
 * Holds one SkipForwardBackward under the name skipForwardBackward; equality and copy come from the data
 * class.
 */
data class SetSkipForwardBackward(
    val skipForwardBackward: SkipForwardBackward,
)
