/*
 * Runs the reward sequence for FirstPlayRewardDialog: it checks three guards, marks the reward as
 * shown, waits, pauses playback, and raises the flags the dialog reads.
 */
package com.brisania.musicplayer.feature.cyvovia

import androidx.compose.runtime.MutableState
import app.player.DevicePerformanceFlags
import app.player.PlaybackController
import app.ui.cyvovia.PlayerState
import kotlinx.coroutines.delay

// Pauses playback two seconds after the first play and then shows the reward dialog.
internal suspend fun pauseAfterDelayEffect(
    state: PlayerState,
    playback: PlaybackController?,
    hasShownReward: MutableState<Boolean>,
    hasPausedForReward: MutableState<Boolean>,
    dialogVisible: MutableState<Boolean>
) {
    if (!state.isVisible) return
    if (hasShownReward.value) return
    if (DevicePerformanceFlags.enabled()) return

    // Set before the delay, so a cancellation during the wait still blocks every later attempt.
    hasShownReward.value = true

    delay(2000)

    playback?.pause()

    hasPausedForReward.value = true
    dialogVisible.value = true
}
