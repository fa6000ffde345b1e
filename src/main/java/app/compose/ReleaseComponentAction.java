/*
 * Turns a NavController into a no-argument callback that goes back one screen each time it runs.
 */
package app.compose;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ReleaseComponentAction implements Function0<Unit> {
    public final NavController callback;

    public ReleaseComponentAction(final NavController callback) {
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // The return value of popBackStack is ignored, so the callback behaves the same whether or
        // not a screen was popped.
        this.callback.popBackStack();
        return Unit.INSTANCE;
    }
}
