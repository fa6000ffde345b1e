/*
 * Zero-argument action that calls previous() on the captured PlaybackController. With a null
 * controller it does nothing and returns Unit.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;

public final class PreviousAction implements Function0 {
    public final PlaybackController controller;

    public PreviousAction(PlaybackController controller) {
        this.controller = controller;
    }

    @Override // Function0
    public Object invoke() {
        if (controller != null) {
            PlaybackController controller = this.controller;
            controller.previous();
        }
        return Unit.INSTANCE;
    }
}
