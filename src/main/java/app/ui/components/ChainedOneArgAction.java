package app.ui.components;

import functions.Action;
import functions.Function1;

public final class ChainedOneArgAction implements Action {
    public final Action first;

    public final Function1 second;

    public final int value;

    public ChainedOneArgAction(Action first, Function1 second, int value) {
        this.first = first; this.second = second; this.value = value;
    }

    @Override
    public Object invoke() {
        // The action always runs before the callback receives the captured int. If the action
        // throws, the callback is skipped.
        first.invoke();
        second.invoke(value);
        return core.Unit.INSTANCE;
    }
}
