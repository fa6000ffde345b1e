package app.ui.cyvovia;

import app.runtime.UiState;

import app.player.PlaybackController;

import app.events.AnalyticsEvent;

import app.functions.Action;

public final class AdFreeExpiryTask implements Action {
    public final PlaybackController callback;
    public final UiState flag;

    public AdFreeExpiryTask(PlaybackController callback, UiState flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        UiState flag = this.flag;
        // Plays only while the flag is set, then clears it, so repeat calls play at most once per
        // setting.
        if ((Boolean) flag.getValue()) {
            PlaybackController playbackController = this.callback;
            if (playbackController != null) {
                playbackController.play();
            }
            flag.setValue(Boolean.FALSE);
        }
        return AnalyticsEvent.INSTANCE;
    }
}
