package app.ui.components;

import functions.Action;
import functions.Function2;
import palette.ThemeColors;
import theme.ThemeSettings;

/**
 * Recomposition callback that re-runs ColoredCard with the captured settings, colors, modifier and
 * action.
 */
public final class ScaffoldInvoker implements Function2 {
    public final boolean enabled;

    public final ThemeSettings config;

    public final ThemeColors theme;

    public final androidx.compose.ui.e_2 modifier;

    public final Action content;

    public final int changed;

    public ScaffoldInvoker(boolean enabled, ThemeSettings config, ThemeColors theme, androidx.compose.ui.e_2 modifier, Action content, int changed) {
        this.enabled = enabled; this.config = config; this.theme = theme; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is always set on the captured flags, so 8 becomes 9. The Integer argument is
        // unboxed, so null or another type throws.
        ColoredCardKt.ColoredCard(enabled, config, theme, modifier, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
