package app.ui.components;

import functions.Action;
import functions.Function2;

/**
 * Recomposition callback for TextSwitchRow. The text and enabled values are fixed when the
 * instance is built.
 */
public final class TextSurfaceInvoker implements Function2 {
    public final String text;

    public final boolean enabled;

    public final androidx.compose.ui.e_2 modifier;

    public final Action content;

    public final int changed;

    public TextSurfaceInvoker(String text, boolean enabled, androidx.compose.ui.e_2 modifier, Action content, int changed) {
        this.text = text; this.enabled = enabled; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The first argument must be a Composer, and the flags are the captured ones ORed with 1.
        TextSwitchRowKt.TextSwitchRow(text, enabled, modifier, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
