package app.ui.components;

import functions.Function2;
import app.model.Artist;

/**
 * Recomposition callback for avatarRow with only the artist captured.
 */
public final class ItemSurfaceInvoker implements Function2 {
    public final Artist item;

    public final int changed;

    public ItemSurfaceInvoker(Artist item, int changed) {
        this.item = item; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sends changed | 1, so 0 is sent as 1.
        ArtistRowsKt.avatarRow(item, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
