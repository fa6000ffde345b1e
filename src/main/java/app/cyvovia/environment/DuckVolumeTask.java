package app.cyvovia.environment;

import androidx.media3.common.Player;

import logging.AppLogger;

// Lowers the player volume when audio focus is lost transiently and ducking is allowed.
public final class DuckVolumeTask implements Runnable {

    /**
     * Kind 0 ducks the environment's player; no other kind is supported.
     */
    public final int kind;
    public final Object target;

    public DuckVolumeTask(int kind, Object target) {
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
                        // setVolume is absolute on a 0 to 1 scale, so this sets 30% whatever the
                        // volume was before.
                        localPlayer.setVolume(0.3F);
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("AudioFocus");
                    logger.error(e, "Error ducking volume");
                }

                break;
            }
            default: {
                // The merged TextInputLayout relayout stays out: Material Components are not in the
                // build.
                throw new IllegalArgumentException("DuckVolumeTask kind " + kind);
            }
        }
    }

}
