package app.setting

import app.playback.RepeatMode

/**
 * Holds one RepeatMode under the name skipForwardBackward; equality and copy come from the data
 * class.
 */
data class SetSkipForwardBackward(
    val skipForwardBackward: RepeatMode,
)
