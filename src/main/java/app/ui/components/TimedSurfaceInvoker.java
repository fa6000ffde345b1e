package app.ui.components;

import functions.Action;
import functions.Function2;
import app.model.Album;

/**
 * Recomposition callback for showAlbumCard with a captured long duration.
 */
public final class TimedSurfaceInvoker implements Function2 {
    public final Album item;

    public final androidx.compose.ui.e_2 modifier;

    public final long duration;

    public final Action content;

    public final int changed;

    public final int extra;

    public TimedSurfaceInvoker(Album item, androidx.compose.ui.e_2 modifier, long duration, Action content, int changed, int extra) {
        this.item = item; this.modifier = modifier; this.duration = duration; this.content = content; this.changed = changed; this.extra = extra;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only changed gets bit 0 set and extra passes through untouched, so changed 4 and extra 4
        // arrive as 5 and 4.
        AlbumCards.showAlbumCard(item, modifier, duration, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1),
                extra
        );
        return core.Unit.INSTANCE;
    }
}
