package app.ui.components;

import functions.Action;
import functions.Function2;
import app.playlist.list.PlaylistListScreen;
import routing.Callback;

/**
 * kind selects the screen. 0 draws ScreenHost with content as a modifier; any other value draws
 * PlaylistListScreen with content as an Action.
 */
public final class ScreenUpdate implements Function2 {
    public final int kind;

    public final Callback host;

    public final Object content;

    public final int changed;

    /**
     * The constructor takes kind last, after changed.
     */
    public ScreenUpdate(Callback host, Object content, int changed, int kind) {
        this.kind = kind;
        this.host = host; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // A content of the wrong type for the kind throws ClassCastException. Both branches set
        // bit 0 on changed.
        switch (kind) { case 0: { ScreenHostKt.ScreenHost(host, (androidx.compose.ui.e_2) content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        ); break; } default: { PlaylistListScreen.Content(host, (Action) content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        ); return core.Unit.INSTANCE; } }
        return core.Unit.INSTANCE;
    }
}
