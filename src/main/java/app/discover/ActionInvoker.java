/*
 * Wraps a Kotlin no-argument function so that invoking the wrapper runs the action and always
 * returns Unit, discarding the action's own result.
 */
package app.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {

    public final Function0 action;
    public ActionInvoker(Function0 action) { this.action = action; }
    @Override
    public Object invoke() { action.invoke(); return Unit.INSTANCE; }
}
