package app.ui.components;

import functions.Action;

public final class NoArgSwitchAction implements Action {
    public final int kind;

    public final Object target;

    public NoArgSwitchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Kind 0 needs an Action target and any other kind needs a UiState; otherwise the cast
        // throws.
        switch (kind) { case 0: { ((Action) target).invoke(); break; } default: { ((compose.UiState) target).setValue(timer.TimerMode.SET_TIMER); break; } }
        return core.Unit.INSTANCE;
    }
}
