/*
 * Posts a ProgressUpdater for the current player to the main handler once per second and
 * reschedules itself on progressHandler. A null player or an exception ends the loop without
 * rescheduling.
 */
package app.cyvovia.environment

import logging.AppLogger

internal class SongProgressRunnable(
    private val environment: CyvoviaEnvironment,
) : Runnable {

    override fun run() {
        try {
            val player = environment.player ?: return
            environment.mainHandler.post(ProgressUpdater(environment, player))
            environment.progressHandler.postDelayed(this, 1000L)
        } catch (e: Exception) {
            AppLogger.logger.tag("ExoPlayer")
            AppLogger.logger.error(e, "Error in songRunnable")
        }
    }
}
