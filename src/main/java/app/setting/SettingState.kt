package app.setting

import app.model.RepeatMode

/**
 * FIVE_SECOND is shown until the ViewModel replaces the state with a stored value.
 */
data class SettingState(
    val skipForwardBackward: RepeatMode = RepeatMode.FIVE_SECOND,
)
