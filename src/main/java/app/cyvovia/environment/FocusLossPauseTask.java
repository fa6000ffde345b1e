/*
 * Pauses the environment's player after a permanent audio-focus loss. Before posting this task,
 * the listener records whether playback was running, so a later focus gain can resume it. A null
 * player is skipped, and any failure is logged instead of thrown.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;

import logging.AppLogger;

// Pause the player when focus is permanently lost.
public final class FocusLossPauseTask implements Runnable {

    public final CyvoviaEnvironment owner;

    public FocusLossPauseTask(CyvoviaEnvironment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CyvoviaEnvironment owner = this.owner;
        try {
            Player localPlayer = owner.player;
            if (localPlayer != null) {
                localPlayer.pause();
            }
        } catch (Exception e) {
            AppLogger.Logger logger = AppLogger.logger;
            logger.setTag("AudioFocus");
            logger.error(e, "Error pausing on focus loss");
        }
    }
}
