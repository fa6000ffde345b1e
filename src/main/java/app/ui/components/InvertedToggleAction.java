/*
 * Sends onToggle the inverse of current; since current is fixed at construction, every call sends
 * the same value, for example false each time if built with true.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvertedToggleAction implements Function0 {
    public final Function1 onToggle;

    public final boolean current;

    public InvertedToggleAction(Function1 onToggle, boolean current) {
        this.onToggle = onToggle; this.current = current;
    }

    @Override
    public Object invoke() {
        onToggle.invoke((boolean) Boolean.valueOf(!current));
        return Unit.INSTANCE;
    }
}
