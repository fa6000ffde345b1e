/*
 * Re-runs showSongMenu with the captured list, modifier, content and onSelect whenever it receives
 * a Composer, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class ListInvoker implements Function2 {
    public final List items;

    public final Modifier modifier;

    public final Function0 content;

    /**
     * Handed to showSongMenu untouched; nothing in this class calls it.
     */
    public final Function1 onSelect;

    public final int changed;

    public ListInvoker(List items, Modifier modifier, Function0 content, Function1 onSelect, int changed) {
        this.items = items; this.modifier = modifier; this.content = content; this.onSelect = onSelect; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both captured callbacks go through by reference, and the flags are
        // updateChangedFlags(changed | 1), so a captured 0 turns into 1.
        SongMenuKt.showSongMenu(items, modifier, content, onSelect, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
