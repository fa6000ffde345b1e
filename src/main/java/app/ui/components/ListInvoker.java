package app.ui.components;

import functions.Action;
import functions.Function1;
import functions.Function2;
import java.util.List;

/**
 * Recomposition callback for showSongMenu. The list reference is stored as given, so later changes
 * to that list show on the next run.
 */
public final class ListInvoker implements Function2 {
    public final List items;

    public final androidx.compose.ui.e_2 modifier;

    public final Action content;

    public final Function1 onSelect;

    public final int changed;

    public ListInvoker(List items, androidx.compose.ui.e_2 modifier, Action content, Function1 onSelect, int changed) {
        this.items = items; this.modifier = modifier; this.content = content; this.onSelect = onSelect; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags are the captured ones with bit 0 set.
        SongMenuKt.showSongMenu(items, modifier, content, onSelect, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
