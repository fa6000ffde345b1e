/*
 * Applies a playback speed multiplier to the environment's player; for example, 1.5 plays 90
 * seconds of audio in 60. A null player is skipped, and failures are logged.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;

import logging.AppLogger;

// Set the playback speed to the supplied multiplier.
public final class SetSpeedTask implements Runnable {

    public final CyvoviaEnvironment owner;
    public final float speed;

    public SetSpeedTask(CyvoviaEnvironment owner, float speed) {
        this.owner = owner;
        this.speed = speed;
    }

    @Override
    public final void run() {
        CyvoviaEnvironment owner = this.owner;
        float speed = this.speed;
        try {
            Player localPlayer = owner.player;
            if (localPlayer != null) {
                // The value is passed as given, with no range check here. setPlaybackSpeed changes
                // speed only and leaves pitch unchanged.
                localPlayer.setPlaybackSpeed(speed);
            }
        } catch (Exception e) {
            AppLogger.Logger logger = AppLogger.logger;
            logger.setTag("ExoPlayer");
            logger.error(e, "Error setting playback speed");
        }
    }
}
