/*
 * Calls PlaylistSection.showPlaylist again with the captured playlist, list, modifier and content
 * whenever invoked with a Composer, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import java.util.List;
import app.model.Playlist;

public final class ItemListInvoker implements Function2 {
    public final Playlist item;

    /**
     * Raw List passed straight through; it is neither copied nor checked here, so later changes to
     * the list show up on the next call.
     */
    public final List items;

    public final Modifier modifier;

    public final Function0 content;

    public final int changed;

    public ItemListInvoker(Playlist item, List items, Modifier modifier, Function0 content, int changed) {
        this.item = item; this.items = items; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags come from the captured changed with bit 0 set; the incoming int is ignored.
        PlaylistSection.showPlaylist(item, items, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0
        );
        return Unit.INSTANCE;
    }
}
