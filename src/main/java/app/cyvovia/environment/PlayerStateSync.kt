/*
 * Copies the playback-mode and skip-interval settings into the environment's repeat-mode and
 * progress-interval state for as long as run() collects.
 */
package app.cyvovia.environment

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine

internal class PlayerStateSync(
    private val environment: CyvoviaEnvironment
) {
    suspend fun run() = coroutineScope {
        // Nothing is written until both settings flows have emitted; after that, a change to
        // either one rewrites both values.
        combine(
            environment.settingsRepository.playbackModeFlow,
            environment.settingsRepository.skipForwardBackwardFlow
        ) { repeat, interval -> repeat to interval }
            .collect { (repeat, interval) ->
                environment.repeatModeState.value = repeat
                environment.progressInterval.value = interval
            }
    }
}
