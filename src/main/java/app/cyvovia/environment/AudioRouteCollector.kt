/*
 * Follows the speaker-mode flag and, for each emitted value, picks an audio output and posts it to
 * the main handler inside a SetAudioDeviceTask. A true value selects the built-in speaker among
 * the output devices, while a false value passes null.
 */
package app.cyvovia.environment

import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.player.SpeakerModeManager
import kotlinx.coroutines.flow.FlowCollector

internal class AudioRouteCollector(
    private val environment: CyvoviaEnvironment,
) {
    /**
     * Suspends for as long as the flow keeps emitting, and each value goes through Collector.emit.
     */
    suspend operator fun invoke() {
        SpeakerModeManager.enabledMutableState.collect(Collector(environment))
    }

    private class Collector(
        private val environment: CyvoviaEnvironment,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val device = if (value) {
                val mgr = environment.context.getSystemService(AudioManager::class.java)
                // The device is null when AudioManager is unavailable or when no built-in speaker
                // output is listed.
                mgr?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                    ?.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            } else null
            environment.mainHandler.post(SetAudioDeviceTask(environment, device))
        }
    }
}
