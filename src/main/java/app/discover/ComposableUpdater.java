/*
 * Restart lambda for the DiscoverScreen composable: when Compose invokes it with a composer, it
 * calls DiscoverScreen again with the captured NavController.
 */
package app.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;


public final class ComposableUpdater implements Function2 {

    public final NavController content;
    public final int changedFlags;
    public ComposableUpdater(NavController content, int changedFlags) { this.content = content; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        ((Integer) changed).intValue();
        // The incoming changed argument is unboxed but ignored; the flags come from the captured
        // value with its lowest bit set, passed through updateChangedFlags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DiscoverScreen.DiscoverScreen(content, composerValue, $changed);
        return Unit.INSTANCE;
    }
}
