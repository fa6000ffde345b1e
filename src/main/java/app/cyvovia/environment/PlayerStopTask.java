/*
 * Kind 0 stops the environment's player, skipping a null one and logging failures under the
 * ExoPlayer tag. Any other kind releases a DefaultAnalyticsCollector passed as target.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import logging.AppLogger;

public final class PlayerStopTask implements Runnable {

    public final int kind;
    public final Object target;

    public PlayerStopTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CyvoviaEnvironment owner = (CyvoviaEnvironment) target;
                try {
                    Player localPlayer = owner.player;
                    if (localPlayer != null) {
                        // Unlike PlayerReleaseTask, the player is only stopped. It stays in
                        // owner.player and can be prepared again later.
                        localPlayer.stop();
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e, "Error stopping");
                }

                break;
            }
            default: {
                DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) target;
                collector.release();
                break;
            }
        }
    }
}
