/*
 * Seek callback that turns a fraction into a position. The Float argument is multiplied by the
 * current item's duration, and the controller seeks to the result.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.player.PlaybackController;
import app.ui.cyvovia.PlayerState;

public final class SeekAction implements Function1 {
    public final PlayerState state;
    public final PlaybackController controller;

    public SeekAction(PlayerState state, PlaybackController controller) {
        this.state = state;
        this.controller = controller;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        Float fraction = (Float) obj;
        // For example, 0.25 of a duration of 200000 gives 50000.0. The (long) cast below
        // truncates, so 0.5 of 999 seeks to 499. A null argument fails on unboxing.
        float it = fraction * this.state.currentItem.duration;
        if (this.controller != null) {
            PlaybackController controller = this.controller;
            controller.seekTo((long) it);
        }
        return Unit.INSTANCE;
    }
}
