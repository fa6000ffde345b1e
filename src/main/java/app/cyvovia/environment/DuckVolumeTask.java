package app.cyvovia.environment;

import androidx.media3.common.Player;

import com.google.android.material.textfield.TextInputLayout;

import logging.AppLogger;

// Lowers the player volume when audio focus is lost transiently and ducking is allowed.
public final class DuckVolumeTask implements Runnable {

    /**
     * Kind 0 ducks the environment's player; any other kind treats target as a TextInputLayout and
     * requests layout on its u field.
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
                TextInputLayout layout = (TextInputLayout) target;
                layout.u.requestLayout();
                break;
            }
        }
    }

}
