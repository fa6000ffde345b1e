/*
 * Calls artistCard again for the captured Artist, modifier, duration and content each time it is
 * invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.Artist;

public final class ExtraTimedSurfaceInvoker implements Function2 {
    public final Artist item;

    public final Modifier modifier;

    public final long duration;

    public final Function0 content;

    /**
     * Adjusted before use: the value passed on is updateChangedFlags(changed | 1), so 2 becomes 3
     * before remapping.
     */
    public final int changed;

    /**
     * Forwarded as stored, after the changed flags, with no bit set and no remapping.
     */
    public final int extra;

    public ExtraTimedSurfaceInvoker(Artist item, Modifier modifier, long duration, Function0 content, int changed, int extra) {
        this.item = item; this.modifier = modifier; this.duration = duration; this.content = content; this.changed = changed; this.extra = extra;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The int from the second argument is discarded, so the call depends only on captured
        // state.
        ArtistRowsKt.artistCard(item, modifier, duration, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                extra
        );
        return Unit.INSTANCE;
    }
}
