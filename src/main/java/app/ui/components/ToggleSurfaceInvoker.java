package app.ui.components;

import functions.Function1;
import functions.Function2;
import options.CheckableItem;

/**
 * Recomposition callback for showCheckableItem with the captured enabled flag, item, modifier and
 * change callback.
 */
public final class ToggleSurfaceInvoker implements Function2 {
    public final boolean enabled;

    public final CheckableItem item;

    public final androidx.compose.ui.e_2 modifier;

    public final Function1 onChange;

    public final int changed;

    public ToggleSurfaceInvoker(boolean enabled, CheckableItem item, androidx.compose.ui.e_2 modifier, Function1 onChange, int changed) {
        this.enabled = enabled; this.item = item; this.modifier = modifier; this.onChange = onChange; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The cast fails unless the first argument is a Composer. The flags get bit 0 set.
        CheckableItems.showCheckableItem(enabled, item, modifier, onChange, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
