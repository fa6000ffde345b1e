/*
 * Zero-argument action that calls clearQueue() on the captured PlaybackController. A null
 * controller makes it a no-op that still returns Unit.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;

public final class PauseAction implements Function0 {
    public final PlaybackController controller;

    public PauseAction(PlaybackController controller) {
        this.controller = controller;
    }

    @Override // Function0
    public Object invoke() {
        if (controller != null) {
            PlaybackController controller = this.controller;
            controller.clearQueue();
        }
        return Unit.INSTANCE;
    }
}
