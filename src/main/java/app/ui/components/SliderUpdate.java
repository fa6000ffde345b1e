/*
 * Calls SliderPreference again with the captured float value, onChange and modifier each time it
 * is invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderUpdate implements Function2 {
    /**
     * Fixed at construction, so each call draws the slider at the value captured then, not a later
     * one.
     */
    public final float value;

    public final Function1 onChange;

    public final Modifier modifier;

    public final int changed;

    public SliderUpdate(float value, Function1 onChange, Modifier modifier, int changed) {
        this.value = value; this.onChange = onChange; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured changed feeds the flags, with bit 0 set: 6 becomes 7.
        SliderPreferenceKt.SliderPreference(value, onChange, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
