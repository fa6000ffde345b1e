/*
 * Calls skipIntervalDialog again for the captured SkipForwardBackward item, with its content and
 * onChange callbacks, whenever invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import options.SkipForwardBackward;

public final class OneArgSurfaceInvoker implements Function2 {
    public final SkipForwardBackward item;

    public final Function0 content;

    /**
     * Passed to skipIntervalDialog by reference; it is not called here.
     */
    public final Function1 onChange;

    public final int changed;

    public OneArgSurfaceInvoker(SkipForwardBackward item, Function0 content, Function1 onChange, int changed) {
        this.item = item; this.content = content; this.onChange = onChange; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming int is discarded after the unboxing cast. The flags come from changed | 1
        // passed through updateChangedFlags, so 16 becomes 17.
        SkipIntervalDialogKt.skipIntervalDialog(item, content, onChange, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
