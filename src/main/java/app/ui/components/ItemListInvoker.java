package app.ui.components;

import functions.Action;
import functions.Function2;
import java.util.List;
import app.model.Playlist;

/**
 * Recomposition callback for showPlaylist, holding the playlist, its item list, the modifier and
 * the action.
 */
public final class ItemListInvoker implements Function2 {
    public final Playlist item;

    public final List items;

    public final androidx.compose.ui.e_2 modifier;

    public final Action content;

    public final int changed;

    public ItemListInvoker(Playlist item, List items, androidx.compose.ui.e_2 modifier, Action content, int changed) {
        this.item = item; this.items = items; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags sent are the captured value with bit 0 set. The second argument only has to be
        // an Integer.
        PlaylistSection.showPlaylist(item, items, modifier, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
