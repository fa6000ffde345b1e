/*
 * Action that boxes the fixed float captured at construction and passes it to callback on every
 * run, so a value of 0.5 always reaches callback as Float 0.5.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final Function1 callback;
    public final float value;

    public ValueCallbackAction(Function1 callback, float value) {
        this.callback = callback;
        this.value = value;
    }

    @Override // Function0
    public Object invoke() {
        Float valueOf = Float.valueOf(value);
        callback.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
