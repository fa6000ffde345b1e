package app.ui.components;

import functions.Action;
import functions.Function2;
import language.Language;

/**
 * Recomposition callback that re-runs LanguageItem with the arguments captured at construction.
 */
public final class SurfaceContentInvoker implements Function2 {
    public final boolean enabled;

    public final Language state;

    public final androidx.compose.ui.e_2 modifier;

    public final Action content;

    public final int changed;

    public SurfaceContentInvoker(boolean enabled, Language state, androidx.compose.ui.e_2 modifier, Action content, int changed) {
        this.enabled = enabled; this.state = state; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags come from the captured value with bit 0 set, so 6 becomes 7. The Integer argument
        // is unboxed but never reaches the call.
        LanguageItems.LanguageItem(enabled, state, modifier, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
