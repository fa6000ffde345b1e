package app.ui.components;

import functions.Action;
import functions.Function2;
import app.model.Playlist;

/**
 * Recomposition callback for PlaylistItem. Here the action comes before the modifier in the
 * argument order.
 */
public final class TrackSurfaceInvoker implements Function2 {
    public final Playlist item;

    public final Action content;

    public final androidx.compose.ui.e_2 modifier;

    public final int changed;

    public TrackSurfaceInvoker(Playlist item, Action content, androidx.compose.ui.e_2 modifier, int changed) {
        this.item = item; this.content = content; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed on are changed | 1, so 0 becomes 1.
        PlaylistItemKt.PlaylistItem(item, content, modifier, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
