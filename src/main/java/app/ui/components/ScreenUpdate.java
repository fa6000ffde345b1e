/*
 * Re-runs one of two screens with a shared Callback host. Kind 0 draws ScreenHost with content as
 * its Modifier; any other kind draws PlaylistListScreen.Content with content as a Function0.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.playlist.list.PlaylistListScreen;
import routing.Callback;

public final class ScreenUpdate implements Function2 {
    public final int kind;

    public final Callback host;

    /**
     * Its type must fit kind, a Modifier for 0 and a Function0 otherwise, or invoke throws
     * ClassCastException.
     */
    public final Object content;

    public final int changed;

    public ScreenUpdate(Callback host, Object content, int changed, int kind) {
        this.kind = kind;
        this.host = host; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 breaks out and returns at the end, while the other branch returns inside. Both
        // give Unit and pass changed | 1 through updateChangedFlags.
        switch (kind) { case 0: { ScreenHostKt.ScreenHost(host, (Modifier) content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        ); break; } default: { PlaylistListScreen.Content(host, (Function0) content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        ); return Unit.INSTANCE; } }
        return Unit.INSTANCE;
    }
}
