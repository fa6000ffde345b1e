/*
 * Restart lambda for the RadioList composable, replaying the captured list and click handler with
 * a fresh composer.
 */
package app.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;


public final class ListUpdater implements Function2 {

    public final List items;
    public final Function1 onItemClick;
    public final int changedFlags;
    public ListUpdater(List items, Function1 onItemClick, int changedFlags) { this.items = items; this.onItemClick = onItemClick; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        ((Integer) changed).intValue();
        // Ignores the incoming changed value and sets the lowest bit on the captured flags before
        // updateChangedFlags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DiscoverScreen.RadioList(items, onItemClick, composerValue, $changed);
        return Unit.INSTANCE;
    }
}
