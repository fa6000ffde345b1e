/*
 * Kind 0 reads the player's position on the calling thread. When that position is worth keeping,
 * it hands the write to a coroutine on the owner's I/O dispatcher through SavePositionSuspend.
 * Kind 1 tells a DRM listener its keys were restored, and any other kind throws with the download
 * helper's IOException as cause. Only the position read and the launch sit inside the try, so a
 * failure inside the launched write is not logged by this catch.
 */
package app.cyvovia.environment;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;

import java.io.IOException;

import app.model.MediaItem;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import logging.AppLogger;

// Persist the playback progress of the supplied track.
public final class SavePositionTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public SavePositionTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CyvoviaEnvironment owner = (CyvoviaEnvironment) target;
                MediaItem song = (MediaItem) payload;
                try {
                    Player localPlayer = owner.player;
                    if (localPlayer != null) {
                        // The position is read once and captured by the coroutine. The saved value
                        // is the position when this task ran, not when the write executes.
                        long currentPosition = localPlayer.getCurrentPosition();
                        // A position of 0 or below is never saved, so a track that has not
                        // advanced writes nothing; nor is an ended track's, which stays reset to 0.
                        boolean shouldSave = currentPosition > 0L && localPlayer.getPlaybackState() != Player.STATE_ENDED;
                        if (shouldSave) {
                            // A new CoroutineScope is built for each save and no Job is kept.
                            // Nothing here cancels the write or waits for it. For example, two
                            // quick runs at 30,000 and 31,000 ms launch two independent writes.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(owner.ioDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                                new SavePositionSuspend(owner, song, currentPosition).invoke();
                                return Unit.INSTANCE;
                            });
                        }
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e, "Error reading position from player");
                }

                break;
            }
            case 1: {
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) target;
                DrmSessionEventListener listener = (DrmSessionEventListener) payload;

                // The window index and media period from the dispatcher tell the listener which
                // item the restored keys belong to.
                listener.onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId);

                break;
            }
            default: {
                // Any kind above 1 lands here and always throws, carrying the IOException from
                // payload as the cause.
                DownloadHelper helper = (DownloadHelper) target;
                IOException error = (IOException) payload;

                // The helper's prepare-error callback is private; no public entry point reports it.
                throw new IllegalStateException("DownloadHelper " + helper, error);
            }
        }
    }
}
