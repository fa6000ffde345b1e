/*
 * When invoked with a Composer, calls DotsIndicator again with the enabled flag and modifier
 * captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DotsIndicatorRecomposer implements Function2 {
    public final boolean enabled;

    public final Modifier modifier;

    public final int changed;

    public DotsIndicatorRecomposer(boolean enabled, Modifier modifier, int changed) {
        this.enabled = enabled; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The second argument is unboxed and dropped, so a non-Integer there throws
        // ClassCastException; only the captured changed value feeds the flags.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 sets bit 0 before updateChangedFlags remaps the flags, so a captured 6 is
        // passed on as 7.
        DotsIndicatorKt.DotsIndicator(enabled, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0
        );
        return Unit.INSTANCE;
    }
}
