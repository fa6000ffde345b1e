package app.ui.components;

import functions.Action;
import functions.Function1;

public final class InvertedFlagAction implements Action {
    public final Function1 onChange;

    public final SwitchPreference state;

    public InvertedFlagAction(Function1 onChange, SwitchPreference state) {
        this.onChange = onChange; this.state = state;
    }

    @Override
    public Object invoke() {
        // Reads checked at call time, so the callback always gets the opposite of the current
        // value.
        onChange.invoke((boolean) Boolean.valueOf(!state.checked));
        return core.Unit.INSTANCE;
    }
}
