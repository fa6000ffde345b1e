/*
 * Restart lambda for the SectionHeader composable, redrawing the captured text with a fresh
 * composer.
 */
package app.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class StringUpdater implements Function2 {

    public final String text;
    public final int changedFlags;

    public StringUpdater(String text, int changedFlags) { this.text = text; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        ((Integer) changed).intValue();
        // Ignores the incoming changed value and sets the lowest bit on the captured flags before
        // updateChangedFlags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DiscoverScreen.SectionHeader(text, composerValue, $changed);
        return Unit.INSTANCE;
    }
}
