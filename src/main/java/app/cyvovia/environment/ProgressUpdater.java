/*
 * Reports the position to the owner with the flag false, unlike ForwardSeekTask's true. It holds
 * its own ExoPlayer reference instead of reading owner.player, so clearing the owner's field does
 * not affect which player it queries.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import logging.AppLogger;

// Pushes the player's current position to the owner; the position is 0 while the
// duration reports -1.
public final class ProgressUpdater implements Runnable {

    public final CyvoviaEnvironment owner;
    public final ExoPlayer player;

    public ProgressUpdater(CyvoviaEnvironment owner, ExoPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public final void run() {
        CyvoviaEnvironment owner = this.owner;
        Player player = this.player;
        try {
            long duration = player.getDuration();
            // Only -1 is compared here. For example, a duration of 180,000 ms with the position at
            // 42,000 reports 42,000, while a duration of -1 reports 0.
            long duration2 = (duration != -1L) ? player.getCurrentPosition() : 0L;
            owner.updatePosition(duration2, false);
        } catch (Exception e) {
            AppLogger.Logger logger = AppLogger.logger;
            logger.setTag("ExoPlayer");
            logger.error(e, "Error in progress update");
        }
    }
}
