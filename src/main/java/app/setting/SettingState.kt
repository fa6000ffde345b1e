/*
 * Holds the settings screen state; the skip interval defaults to five seconds.
 */
package app.setting

import options.SkipForwardBackward

data class SettingState(
    val skipForwardBackward: SkipForwardBackward = SkipForwardBackward.FIVE_SECOND,
)
