package app.ads3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WrappedAction implements Function0 {
    public final Function0 action;

    public WrappedAction(Function0 action) {
        this.action = action;
    }

    /**
     * Discards the wrapped action's result and always returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
