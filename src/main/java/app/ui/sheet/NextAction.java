/*
 * Zero-argument action that advances the captured PlaybackController with next(). When the
 * controller is null it does nothing and still returns Unit.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;

public final class NextAction implements Function0 {
    public final PlaybackController controller;

    public NextAction(PlaybackController controller) {
        this.controller = controller;
    }

    @Override // Function0
    public Object invoke() {
        if (controller != null) {
            PlaybackController controller = this.controller;
            controller.next();
        }
        return Unit.INSTANCE;
    }
}
