/*
 * Calls avatarRow again for the captured Artist when invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model.Artist;

public final class ItemSurfaceInvoker implements Function2 {
    public final Artist item;

    public final int changed;

    public ItemSurfaceInvoker(Artist item, int changed) {
        this.item = item; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured changed, with bit 0 set, feeds the flags; the int passed to invoke is
        // dropped.
        ArtistRowsKt.avatarRow(item, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
