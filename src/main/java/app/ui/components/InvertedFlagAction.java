/*
 * Calls onChange with the opposite of state.checked, read at invoke time, so a checked preference
 * sends false and an unchecked one sends true.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvertedFlagAction implements Function0 {
    public final Function1 onChange;

    public final SwitchPreference state;

    public InvertedFlagAction(Function1 onChange, SwitchPreference state) {
        this.onChange = onChange; this.state = state;
    }

    @Override
    public Object invoke() {
        onChange.invoke((boolean) Boolean.valueOf(!state.checked));
        return Unit.INSTANCE;
    }
}
