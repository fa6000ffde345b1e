/*
 * Kind 0 pauses the environment's player after a temporary focus loss. The listener records
 * isPlaying first, so a later focus gain can resume. Any other kind parses a Lottie composition
 * from an InputStream target and discards the result.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;

import logging.AppLogger;

// Pause playback on a transient loss of audio focus.
public final class TransientLossPauseTask implements Runnable {

    public final int kind;
    public final Object target;

    public TransientLossPauseTask(int kind, Object target) {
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
                        localPlayer.pause();
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("AudioFocus");
                    logger.error(e, "Error pausing on transient loss");
                }

                break;
            }
            default: {
                InputStream stream = (InputStream) target;
                // The parse is synchronous and blocks the running thread until the stream is read.
                // The null cache key means the result is not cached by Lottie.
                LottieCompositionFactory.fromJsonInputStreamSync(stream, null);
                break;
            }
        }
    }
}
