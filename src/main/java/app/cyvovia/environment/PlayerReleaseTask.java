/*
 * Kind 0 releases the audio effects first, then stops and releases the player, and last clears the
 * owner's field. The other tasks that read owner.player check it for null, so after this they skip
 * their work.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;

import android.media.session.MediaSession;
import logging.AppLogger;

/**
 * Kind 0 tears down the environment's player and effects. Any other kind treats target as a
 * MediaSession and marks it active.
 */
public final class PlayerReleaseTask implements Runnable {

    public final int kind;
    public final Object target;

    public PlayerReleaseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CyvoviaEnvironment owner = (CyvoviaEnvironment) target;
                try {
                    // If this call throws, the catch skips the stop, the release and the nulling
                    // below. The player is then left as it was, still set on the owner.
                    owner.audioEffects.release();

                    Player localPlayer = owner.player;
                    if (localPlayer != null) {
                        localPlayer.stop();
                    }

                    Player localPlayer2 = owner.player;
                    if (localPlayer2 != null) {
                        localPlayer2.release();
                    }

                    // The field is cleared only after release, so later tasks see null instead of
                    // a released player.
                    owner.player = null;

                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("CyvoviaEnv");
                    logger.info("ExoPlayer released");
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("CyvoviaEnv");
                    logger.error(e, "Error releasing ExoPlayer");
                }

                break;
            }
            default: {
                MediaSession service = (MediaSession) target;
                // For any kind other than 0, target must be a MediaSession; it is marked active,
                // not released.
                service.setActive(true);
                break;
            }
        }
    }
}
