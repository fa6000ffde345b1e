package app.ui.components;

import functions.Function2;

/**
 * Recomposition callback for DotsIndicator with the captured enabled flag and modifier.
 */
public final class DotsIndicatorRecomposer implements Function2 {
    public final boolean enabled;

    public final androidx.compose.ui.e_2 modifier;

    public final int changed;

    public DotsIndicatorRecomposer(boolean enabled, androidx.compose.ui.e_2 modifier, int changed) {
        this.enabled = enabled; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come only from construction, with bit 0 set, so 2 becomes 3.
        DotsIndicatorKt.DotsIndicator(enabled, modifier, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
