/*
 * Zero-argument action that calls skip() on the captured PlaybackController. When the controller
 * is null nothing is called and Unit is returned.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;

public final class StopAction implements Function0 {
    public final PlaybackController controller;

    public StopAction(PlaybackController controller) {
        this.controller = controller;
    }

    @Override // Function0
    public Object invoke() {
        if (controller != null) {
            PlaybackController controller = this.controller;
            controller.skip();
        }
        return Unit.INSTANCE;
    }
}
