/*
 * Compose callback that resumes playback when a pending flag is set, then clears the flag.
 */
package app.ui.cyvovia;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;



public final class AdFreeExpiryTask implements Function0 {
    public final PlaybackController callback;
    public final MutableState flag;

    public AdFreeExpiryTask(PlaybackController callback, MutableState flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        MutableState flag = this.flag;
        // When the flag is already false nothing happens, so repeated calls play at most once each
        // time the flag is set to true.
        if ((Boolean) flag.getValue()) {
            PlaybackController playbackController = this.callback;
            if (playbackController != null) {
                playbackController.play();
            }
            flag.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
