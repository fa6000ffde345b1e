/*
 * Creates the environment's ExoPlayer when none exists yet, stores it, and releases whoever waits
 * on readyLatch. The steps run in order: load control, player, wake mode and listener, then
 * publishing, then audio effects on the player's session. If a player already exists, run does
 * nothing and the latch is left untouched.
 */
package app.cyvovia.environment

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import logging.AppLogger

internal class PlayerInitializer(
    private val environment: CyvoviaEnvironment,
) : Runnable {

    override fun run() {
        try {
            if (environment.player == null) {
                // The player buffers at least 15 s and at most 30 s, starts playback once 2.5 s is
                // buffered (5 s after a rebuffer), and lets these time limits win over the 2 MiB
                // byte target.
                val loadControl: LoadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(15_000, 30_000, 2_500, 5_000)
                    .setTargetBufferBytes(2 * 1024 * 1024)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()

                val newPlayer = ExoPlayer.Builder(environment.context)
                    .setLoadControl(loadControl)
                    .build()

                // Set wake mode for background playback
                newPlayer.setWakeMode(C.WAKE_MODE_LOCAL)
                newPlayer.addListener(PlayerListener(environment))

                environment.player = newPlayer
                // The latch is released before effect setup, so a failure there, which is caught
                // and logged below, cannot keep waiters blocked.
                environment.readyLatch.countDown()

                // Attach audio effects to the player's audio session
                try {
                    val sessionId = newPlayer.audioSessionId
                    // Effects and the saved equalizer are applied only when the player reports a
                    // real audio session id.
                    if (sessionId != C.AUDIO_SESSION_ID_UNSET) {
                        environment.audioEffects.init(sessionId)
                        environment.restoreEqualizer()
                    }
                } catch (e: Exception) {
                    AppLogger.logger.tag("AudioEffect")
                    AppLogger.logger.error(e, "Error initializing audio effects")
                }

                AppLogger.logger.tag("CyvoviaEnv")
                AppLogger.logger.info("ExoPlayer initialized on main thread")
            }
        } catch (e: Exception) {
            AppLogger.logger.tag("CyvoviaEnv")
            AppLogger.logger.error(e, "Error creating ExoPlayer")
            // The latch is also released on failure, so waiting threads wake even though no player
            // was built.
            environment.readyLatch.countDown()
        }
    }
}
