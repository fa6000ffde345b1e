/*
 * Re-runs skipIntervalOption with the captured enabled flag, SkipForwardBackward item, modifier
 * and content when called with a Composer. The first argument must be a Composer and the second an
 * Integer, or the casts throw.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import options.SkipForwardBackward;

public final class ItemModifierInvoker implements Function2 {
    public final boolean enabled;

    public final SkipForwardBackward item;

    public final Modifier modifier;

    public final Function0 content;

    public final int changed;

    public ItemModifierInvoker(boolean enabled, SkipForwardBackward item, Modifier modifier, Function0 content, int changed) {
        this.enabled = enabled; this.item = item; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // updateChangedFlags gets changed | 1, so an even captured value gains bit 0 and an odd
        // one is unchanged: 8 becomes 9, and 9 stays 9.
        SkipIntervalDialogKt.skipIntervalOption(enabled, item, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
