/*
 * Zero-argument action whose behaviour depends on kind. Kind 0 steps the PlaybackController back
 * with previous(). Every other kind runs the ShowTimerAction held in payload.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;

public final class CompositeAction implements Function0 {
    public final int kind;
    public final Object payload;

    public CompositeAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // Function0
    public Object invoke() {
        // payload must match kind. A non-controller payload under kind 0, or anything but a
        // ShowTimerAction under any other kind, throws ClassCastException when invoked.
        switch (kind) {
            case 0: {
                PlaybackController it = (PlaybackController) payload;
                // A null controller under kind 0 is skipped, and the action still returns Unit.
                if (it != null) {
                    it.previous();
                }
                return Unit.INSTANCE;
            }
            default:
                ((ShowTimerAction) payload).invoke();
                return Unit.INSTANCE;
        }
    }
}
