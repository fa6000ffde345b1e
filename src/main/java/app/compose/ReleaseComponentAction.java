package app.compose;

import callbacks.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ReleaseComponentAction implements Function0 {
    public final Callback callback;

    public ReleaseComponentAction(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Releases the held callback on every call, then returns UNIT as the no-value result.
        this.callback.release();
        return Unit.INSTANCE;
    }
}
