package app.ads3;

import M7.AnalyticsEvent;
import Z7.Action;

/**
 * Does nothing; it always returns AnalyticsEvent.INSTANCE.
 */
public final class NoOpAction2 implements Action {
    @Override // Z7.Action
    public final Object invoke() {
        return AnalyticsEvent.INSTANCE;
    }
}
