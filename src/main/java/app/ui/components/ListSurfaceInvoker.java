/*
 * Calls SongsPanel again with the captured list and modifier each time it is invoked with a
 * Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class ListSurfaceInvoker implements Function2 {
    public final List items;

    public final Modifier modifier;

    public final int changed;

    public ListSurfaceInvoker(List items, Modifier modifier, int changed) {
        this.items = items; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second argument is unboxed and then ignored; the flags derive from changed | 1, so 2
        // becomes 3 before remapping.
        SongListKt.SongsPanel(items, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
