package app.discover;

public final class ActionInvoker implements functions.Action {

    public final functions.Action action;
    public ActionInvoker(functions.Action action) { this.action = action; }
    /**
     * Runs the wrapped action, discards its result, and always returns the unit value.
     */
    @Override
    public Object invoke() { action.invoke(); return common.UnitValue.INSTANCE; }
}
