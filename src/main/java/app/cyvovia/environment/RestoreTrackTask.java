/*
 * Kind 0 reloads a saved track into the environment's player without calling play, seeking to a
 * saved position when one is given. Any other kind reports an exception to a DRM session listener,
 * using the dispatcher's window index and media period. The constructor puts kind last. The extra
 * field carries a Long position or an Exception, depending on kind.
 */
package app.cyvovia.environment;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.io.Serializable;

import logging.AppLogger;

public final class RestoreTrackTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Serializable extra;

    public RestoreTrackTask(Object target, Object payload, Serializable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CyvoviaEnvironment owner = (CyvoviaEnvironment) target;
                app.model.MediaItem song = (app.model.MediaItem) payload;
                // A null position is allowed and skips the seek, so the item opens at its default
                // start.
                Long savedPosition = (Long) extra;
                try {
                    Player localPlayer = owner.player;
                    if (localPlayer != null) {
                        localPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(song.path)));
                        // Unlike PlayTrackTask, play is not called here, so whether playback
                        // starts depends on the player's existing play-when-ready state.
                        localPlayer.prepare();
                        if (savedPosition != null) {
                            // The seek follows prepare on the new item. For example, a saved
                            // 95,000 goes to 95 seconds into the restored track.
                            localPlayer.seekTo(savedPosition.longValue());
                        }
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e, "Error restoring last song");
                }

                break;
            }
            default: {
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) target;
                DrmSessionEventListener listener = (DrmSessionEventListener) payload;
                Exception error = (Exception) extra;

                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);

                break;
            }
        }
    }
}
