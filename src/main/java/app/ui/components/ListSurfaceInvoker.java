package app.ui.components;

import functions.Function2;
import java.util.List;

/**
 * Recomposition callback for SongsPanel with the captured list and modifier.
 */
public final class ListSurfaceInvoker implements Function2 {
    public final List items;

    public final androidx.compose.ui.e_2 modifier;

    public final int changed;

    public ListSurfaceInvoker(List items, androidx.compose.ui.e_2 modifier, int changed) {
        this.items = items; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Uses changed | 1 from construction, so 2 is sent as 3.
        SongListKt.SongsPanel(items, modifier, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
