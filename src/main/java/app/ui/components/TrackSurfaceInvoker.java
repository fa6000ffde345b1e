/*
 * Calls PlaylistItem again for the captured Playlist, content and modifier each time it is invoked
 * with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.Playlist;

public final class TrackSurfaceInvoker implements Function2 {
    public final Playlist item;

    public final Function0 content;

    public final Modifier modifier;

    public final int changed;

    /**
     * content comes before modifier here and in the PlaylistItem call. Swapping them at
     * construction would not compile, because Function0 and Modifier are different types.
     */
    public TrackSurfaceInvoker(Playlist item, Function0 content, Modifier modifier, int changed) {
        this.item = item; this.content = content; this.modifier = modifier; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags derive from the captured changed with bit 0 set and then remapped; the
        // trailing 0 is passed as is.
        PlaylistItemKt.PlaylistItem(item, content, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0
        );
        return Unit.INSTANCE;
    }
}
