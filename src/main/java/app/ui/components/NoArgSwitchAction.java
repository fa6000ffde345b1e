package app.ui.components;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoArgSwitchAction implements Function0 {
    public final int kind;

    public final Object target;

    public NoArgSwitchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Kind 0 needs a Function0 target and any other kind needs a MutableState; otherwise the cast
        // throws.
        switch (kind) { case 0: { ((Function0) target).invoke(); break; } default: { ((MutableState) target).setValue(playersheet.PlayerSheetMode.SET_TIMER); break; } }
        return Unit.INSTANCE;
    }
}
