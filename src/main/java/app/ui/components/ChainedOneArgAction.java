/*
 * Runs first and then hands the stored int to second, in that order, returning Unit; if first
 * throws, second is never reached.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChainedOneArgAction implements Function0 {
    public final Function0 first;

    public final Function1 second;

    public final int value;

    public ChainedOneArgAction(Function0 first, Function1 second, int value) {
        this.first = first; this.second = second; this.value = value;
    }

    @Override
    public Object invoke() {
        first.invoke();
        // value is boxed to an Integer here because Function1 takes an Object argument.
        second.invoke(value);
        return Unit.INSTANCE;
    }
}
