package app.cyvovia.environment;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import logging.AppLogger;

/**
 * Kind 0 resumes the environment's player; other kinds (a SphericalGLSurfaceView target) are not
 * supported.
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
                // The merged SphericalGLSurfaceView lambda stays out: it runs the view's private
                // surface release, which has no public entry point.
                throw new IllegalArgumentException("ResumeTask kind " + kind + " for " + (SphericalGLSurfaceView) target);
            }
        }
    }
}
