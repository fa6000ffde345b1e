/*
 * Calls onChange with the negation of state.checked whatever Boolean it receives; the argument is
 * only unboxed, so a non-Boolean throws, and true and false give the same result.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvertedFlagChangeAction implements Function1 {
    public final Function1 onChange;

    public final SwitchPreference state;

    public InvertedFlagChangeAction(Function1 onChange, SwitchPreference state) {
        this.onChange = onChange; this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        onChange.invoke((boolean) Boolean.valueOf(!state.checked));
        return Unit.INSTANCE;
    }
}
