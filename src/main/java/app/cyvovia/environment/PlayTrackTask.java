/*
 * Kind 0 loads a track into the environment's player and starts it. Any other kind forwards
 * DecoderCounters, carried in the song field, to a video event dispatcher's disabled callback.
 * Unlike the two-argument tasks, the constructor takes target before kind.
 */
package app.cyvovia.environment;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import logging.AppLogger;

public final class PlayTrackTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object song;

    public PlayTrackTask(Object target, int kind, Object song) {
        this.kind = kind;
        this.target = target;
        this.song = song;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CyvoviaEnvironment owner = (CyvoviaEnvironment) target;
                app.model.MediaItem song = (app.model.MediaItem) this.song;
                try {
                    Player localPlayer = owner.player;
                    if (localPlayer != null) {
                        // The track's path is parsed as a URI and replaces the current item. Then
                        // prepare loads it and play starts it as soon as it is ready.
                        localPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(song.path)));
                        localPlayer.prepare();
                        localPlayer.play();
                    }
                } catch (Exception e) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    // A failure while parsing, loading or starting is logged with the track's
                    // title, and the load is not retried.
                    logger.error(e, "Error playing song: " + song.title);
                }

                break;
            }
            default: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) target;
                DecoderCounters counters = (DecoderCounters) song;
                dispatcher.disabled(counters);
                break;
            }
        }
    }
}
