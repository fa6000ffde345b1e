/*
 * Resumes the environment's player after audio focus comes back. The audio-focus listener posts
 * this task to the main handler only when focus was lost while playback was running. A null player
 * makes it do nothing, and a failure in play() is logged under the AudioFocus tag rather than
 * thrown.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;

import logging.AppLogger;

// Resume playback when audio focus is gained after a pause.
public final class FocusGainResumeTask implements Runnable {

    public final CyvoviaEnvironment owner;

    public FocusGainResumeTask(CyvoviaEnvironment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CyvoviaEnvironment owner = this.owner;
        try {
            // The field is read once, so the null check and the call use the same player.
            Player localPlayer = owner.player;
            if (localPlayer != null) {
                localPlayer.play();
            }
        } catch (Exception e) {
            AppLogger.Logger logger = AppLogger.logger;
            logger.setTag("AudioFocus");
            logger.error(e, "Error resuming after focus gain");
        }
    }
}
