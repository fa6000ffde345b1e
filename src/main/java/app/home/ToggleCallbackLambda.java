package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import app.model.MediaItem;

import app.player.PlaybackController;

public final class ToggleCallbackLambda implements Function1 {
    public final PlaybackController listener;
    public final MediaItem track;

    public ToggleCallbackLambda(PlaybackController playbackController, MediaItem mediaItem) {
        listener = playbackController;
        track = mediaItem;
    }

    /**
     * Passes a copy of track with the new boolean to removeItem. A null listener makes this a
     * no-op, and the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object) {
        boolean value = (Boolean) object;
        if (listener != null) {
            listener.removeItem(MediaItem.withFavorite(track, value));
        }
        return Unit.INSTANCE;
    }
}
