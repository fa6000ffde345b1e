package app.cyvovia.environment;

import android.content.Context;

import androidx.media3.common.Player;

import kotlin.NoWhenBranchMatchedException;

import timing.DurationUtils;
import options.SkipForwardBackward;
import duration.Duration2;
import duration.DurationUnit;

import logging.AppLogger;

/**
 * Kind 0 skips forward by a step chosen from progressIntervalState. Any other kind runs the
 * profile installer for target as a Context.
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
                        // Only ordinals 0, 1 and 2 are handled, for 5, 10 and 15 seconds. Any
                        // other ordinal throws NoWhenBranchMatchedException, which the catch below
                        // logs.
                        SkipForwardBackward mode = (SkipForwardBackward) owner.progressIntervalState.getValue();
                        long newPosition;
                        long skip;
                        switch (mode.ordinal()) {
                            case 0:
                                // pt_BR: Cinco segundos
                                newPosition = localPlayer.getCurrentPosition();
                                skip = Duration2.inMillis(DurationUtils.durationOf(5, DurationUnit.SECONDS));
                                break;
                            case 1:
                                // pt_BR: Dez segundos
                                newPosition = localPlayer.getCurrentPosition();
                                skip = Duration2.inMillis(DurationUtils.durationOf(10, DurationUnit.SECONDS));
                                break;
                            case 2:
                                // pt_BR: Quinze segundos
                                newPosition = localPlayer.getCurrentPosition();
                                skip = Duration2.inMillis(DurationUtils.durationOf(15, DurationUnit.SECONDS));
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        // This is not clamped to the duration. For example, at 42000 ms with
                        // ordinal 1 the target is 42000 + 10000 = 52000 ms, even past the end.
                        owner.updatePosition(newPosition + skip, true);
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e, "Error forwarding");
                }

                break;
            }
            default: {
                Context context = (Context) target;
                androidx.media3.exoplayer.offline.a_2 listener = new androidx.media3.exoplayer.offline.a_2();

                // The task uses a fresh listener and the default callback, with false as the last
                // flag.
                androidx.profileinstaller.c_2.c_3 defaultCallback = androidx.profileinstaller.c_2.a;
                androidx.profileinstaller.c_2.b(context, listener, defaultCallback, false);
                break;
            }
        }
    }
}
