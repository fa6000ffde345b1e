package app.ads3;

import M7.AnalyticsEvent;
import Z7.Action;

public final class WrappedAction implements Action {
    public final Action action;

    public WrappedAction(Action action) {
        this.action = action;
    }

    /**
     * Discards the wrapped action's result and always returns AnalyticsEvent.INSTANCE.
     */
    @Override // Z7.Action
    public final Object invoke() {
        this.action.invoke();
        return AnalyticsEvent.INSTANCE;
    }
}
