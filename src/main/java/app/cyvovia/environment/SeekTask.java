/*
 * Seeks the environment's player to a position in milliseconds, fixed when the task was built. A
 * null player is skipped, and failures are logged under the ExoPlayer tag.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;

import logging.AppLogger;

// Seek to the supplied position.
public final class SeekTask implements Runnable {

    public final CyvoviaEnvironment owner;
    public final long positionMs;

    public SeekTask(CyvoviaEnvironment owner, long positionMs) {
        this.owner = owner;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        CyvoviaEnvironment owner = this.owner;
        long positionMs = this.positionMs;
        try {
            Player localPlayer = owner.player;
            if (localPlayer != null) {
                // The value goes to seekTo unchanged. It is not clamped or checked against the
                // duration here.
                localPlayer.seekTo(positionMs);
            }
        } catch (Exception e) {
            AppLogger.Logger logger = AppLogger.logger;
            logger.setTag("ExoPlayer");
            logger.error(e, "Error seeking");
        }
    }
}
