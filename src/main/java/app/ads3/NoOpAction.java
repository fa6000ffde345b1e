package app.ads3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Does nothing; it always returns Unit.INSTANCE.
 */
public final class NoOpAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
