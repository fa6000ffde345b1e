/*
 * Zero-argument action with two branches keyed by kind. Kind 0 calls next() on the
 * PlaybackController in payload when it is non-null. Any other kind invokes payload as a
 * Function0.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;

public final class NextOrDismissAction implements Function0 {
    public final int kind;
    public final Object payload;

    public NextOrDismissAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // Function0
    public Object invoke() {
        switch (kind) {
            case 0: {
                PlaybackController controller = (PlaybackController) payload;
                if (controller != null) {
                    controller.next();
                }
                return Unit.INSTANCE;
            }
            // In this branch payload must be a non-null Function0. Anything else fails with
            // ClassCastException or NullPointerException.
            default:
                ((Function0) payload).invoke();
                return Unit.INSTANCE;
        }
    }
}
