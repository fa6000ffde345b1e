package app.ui.components;

import functions.Function1;
import functions.Function2;

/**
 * Recomposition callback for SliderPreference with the captured float value, change callback and
 * modifier.
 */
public final class SliderUpdate implements Function2 {
    public final float value;

    public final Function1 onChange;

    public final androidx.compose.ui.e_2 modifier;

    public final int changed;

    public SliderUpdate(float value, Function1 onChange, androidx.compose.ui.e_2 modifier, int changed) {
        this.value = value; this.onChange = onChange; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Passes changed | 1. The incoming flags argument is unboxed but not passed on.
        SliderPreferenceKt.SliderPreference(value, onChange, modifier, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
