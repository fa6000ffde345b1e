/*
 * Kind 0 moves the player forward by a step of 5, 10 or 15 seconds, chosen by the ordinal of the
 * owner's progressIntervalState. It adds that step to the current position and hands the sum to
 * the owner's updatePosition with the flag true. Any other kind throws.
 */
package app.cyvovia.environment;

import android.content.Context;

import androidx.media3.common.Player;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import options.SkipForwardBackward;

import logging.AppLogger;

/**
 * Kind 0 skips forward by a step chosen from progressIntervalState. Other kinds (the profile
 * installer for a Context target) are not supported.
 */
public final class ForwardSeekTask implements Runnable {

    public final int kind;
    public final Object target;

    public ForwardSeekTask(int kind, Object target) {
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
                        // The setting is read on every run, so a changed step applies to the next
                        // skip. A null value throws on ordinal() and ends in the catch below, so
                        // no seek happens.
                        SkipForwardBackward mode = (SkipForwardBackward) owner.progressIntervalState.getValue();
                        long newPosition;
                        long skip;
                        // Each branch takes the current position and a step in milliseconds. For
                        // example, ordinal 2 at 40,000 ms gives 40,000 + 15,000 = 55,000 ms.
                        switch (mode.ordinal()) {
                            case 0:
                                // pt_BR: Cinco segundos
                                newPosition = localPlayer.getCurrentPosition();
                                skip = TimeUnit.SECONDS.toMillis(5);
                                break;
                            case 1:
                                // pt_BR: Dez segundos
                                newPosition = localPlayer.getCurrentPosition();
                                skip = TimeUnit.SECONDS.toMillis(10);
                                break;
                            case 2:
                                // pt_BR: Quinze segundos
                                newPosition = localPlayer.getCurrentPosition();
                                skip = TimeUnit.SECONDS.toMillis(15);
                                break;
                            default:
                                // An ordinal beyond the three handled steps throws here. The catch
                                // below logs it as a forwarding error, and the position is left
                                // unchanged.
                                throw new NoWhenBranchMatchedException();
                        }

                        // The sum is passed on without clamping to the duration. The true flag
                        // sets this call apart from ProgressUpdater's periodic reports, which pass
                        // false.
                        owner.updatePosition(newPosition + skip, true);
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e, "Error forwarding");
                }

                break;
            }
            // Every kind other than 0 ends here and throws, so callers that want a skip must pass
            // 0.
            default: {
                // The merged profile-installer write stays out: profileinstaller is only on the
                // runtime class path.
                throw new IllegalArgumentException("ForwardSeekTask kind " + kind + " for " + (Context) target);
            }
        }
    }
}
