package app.ui.components;

import functions.Action;
import functions.Function2;
import options.RepeatMode;

/**
 * Recomposition callback for skipIntervalOption. The enabled flag, mode, modifier and action are
 * fixed at construction.
 */
public final class ItemModifierInvoker implements Function2 {
    public final boolean enabled;

    public final RepeatMode item;

    public final androidx.compose.ui.e_2 modifier;

    public final Action content;

    public final int changed;

    public ItemModifierInvoker(boolean enabled, RepeatMode item, androidx.compose.ui.e_2 modifier, Action content, int changed) {
        this.enabled = enabled; this.item = item; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second argument is unboxed, so it must be a non-null Integer. Its value is not
        // forwarded.
        SkipIntervalDialogKt.skipIntervalOption(enabled, item, modifier, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
