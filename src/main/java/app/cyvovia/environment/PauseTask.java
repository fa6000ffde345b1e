/*
 * Runs one of two unrelated actions chosen by kind. Kind 0 pauses the environment's player, skips
 * a null one and logs any failure. Any other kind treats target as an Activity and recreates it,
 * calling Activity.recreate directly from API 28 and ActivityCompat.recreate below that.
 */
package app.cyvovia.environment;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.media3.common.Player;

import logging.AppLogger;

public final class PauseTask implements Runnable {

    public final int kind;
    public final Object target;

    public PauseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 expects target to be a CyvoviaEnvironment. The cast happens outside the try,
            // so a wrong type is not caught by the log handler.
            case 0: {
                CyvoviaEnvironment owner = (CyvoviaEnvironment) target;
                try {
                    Player localPlayer = owner.player;
                    if (localPlayer != null) {
                        localPlayer.pause();
                    }
                } catch (Exception e1) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e1, "Error pausing");
                }

                break;
            }
            default: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone, so no recreate is requested for one that is
                // already closing.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // Below API 28 the relaunch goes through the library's ActivityRecreator
                        // (the reflective path inlined here before), which falls back to
                        // recreate().
                        ActivityCompat.recreate(activity);
                    }
                }

                break;
            }
        }
    }
}
