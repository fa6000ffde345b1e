package app.ui.components;

import functions.Action;
import functions.Function2;
import app.model.Artist;

/**
 * Recomposition callback for artistCard. It has the same shape as the album variant but takes an
 * Artist.
 */
public final class ExtraTimedSurfaceInvoker implements Function2 {
    public final Artist item;

    public final androidx.compose.ui.e_2 modifier;

    public final long duration;

    public final Action content;

    public final int changed;

    public final int extra;

    public ExtraTimedSurfaceInvoker(Artist item, androidx.compose.ui.e_2 modifier, long duration, Action content, int changed, int extra) {
        this.item = item; this.modifier = modifier; this.duration = duration; this.content = content; this.changed = changed; this.extra = extra;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changed is ORed with 1 while extra is forwarded as is, so changed 6 and extra 2 reach
        // artistCard as 7 and 2.
        ArtistRowsKt.artistCard(item, modifier, duration, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1),
                extra
        );
        return core.Unit.INSTANCE;
    }
}
