/*
 * Re-runs showCheckableItem with the captured enabled flag, CheckedState, modifier and onChange
 * callback whenever invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleSurfaceInvoker implements Function2 {
    public final boolean enabled;

    public final CheckedState item;

    public final Modifier modifier;

    /**
     * Handed to showCheckableItem by reference; this class never calls it.
     */
    public final Function1 onChange;

    public final int changed;

    public ToggleSurfaceInvoker(boolean enabled, CheckedState item, Modifier modifier, Function1 onChange, int changed) {
        this.enabled = enabled; this.item = item; this.modifier = modifier; this.onChange = onChange; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both invoke arguments are cast, the second only to be dropped. The flags are the
        // captured changed with bit 0 set, so 8 becomes 9.
        CheckableItems.showCheckableItem(enabled, item, modifier, onChange, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
