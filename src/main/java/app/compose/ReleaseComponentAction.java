package app.compose;

import callbacks.Callback;

import core.AnalyticsEvent;

import functions.Action;

public final class ReleaseComponentAction implements Action {
    public final Callback callback;

    public ReleaseComponentAction(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Releases the held callback on every call, then returns UNIT as the no-value result.
        this.callback.release();
        return AnalyticsEvent.UNIT;
    }
}
