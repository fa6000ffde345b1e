/*
 * Calls TextSwitchRow again with the captured text, enabled flag, modifier and content each time
 * it is invoked with a Composer, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextSurfaceInvoker implements Function2 {
    public final String text;

    public final boolean enabled;

    public final Modifier modifier;

    public final Function0 content;

    public final int changed;

    public TextSurfaceInvoker(String text, boolean enabled, Modifier modifier, Function0 content, int changed) {
        this.text = text; this.enabled = enabled; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from changed | 1 through updateChangedFlags, so 2 becomes 3. The final 0
        // is a constant, unlike the adjusted flags before it.
        TextSwitchRowKt.TextSwitchRow(text, enabled, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0
        );
        return Unit.INSTANCE;
    }
}
