package app.ui.components;

import functions.Action;
import functions.Function1;
import functions.Function2;
import options.RepeatMode;

/**
 * Recomposition callback for skipIntervalDialog. It holds no modifier, only the mode, the action
 * and the change callback.
 */
public final class OneArgSurfaceInvoker implements Function2 {
    public final RepeatMode item;

    public final Action content;

    public final Function1 onChange;

    public final int changed;

    public OneArgSurfaceInvoker(RepeatMode item, Action content, Function1 onChange, int changed) {
        this.item = item; this.content = content; this.onChange = onChange; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags are the captured value with bit 0 forced on.
        SkipIntervalDialogKt.skipIntervalDialog(item, content, onChange, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
