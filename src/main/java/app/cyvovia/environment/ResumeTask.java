package app.cyvovia.environment;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import logging.AppLogger;

/**
 * Kind 0 resumes the environment's player; any other kind treats target as a
 * SphericalGLSurfaceView.
 */
public final class ResumeTask implements Runnable {

    public final int kind;
    public final Object target;

    public ResumeTask(int kind, Object target) {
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
                        // On an idle, unprepared player, play() only sets playWhenReady; output
                        // starts after prepare().
                        localPlayer.play();
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e, "Error resuming");
                }

                break;
            }
            default: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                SphericalGLSurfaceView.a(view);
                break;
            }
        }
    }
}
