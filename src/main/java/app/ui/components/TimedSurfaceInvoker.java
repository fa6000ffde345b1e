/*
 * Calls AlbumCards.showAlbumCard again for the captured Album, modifier, duration and content
 * whenever invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.Album;

public final class TimedSurfaceInvoker implements Function2 {
    public final Album item;

    public final Modifier modifier;

    public final long duration;

    public final Function0 content;

    public final int changed;

    /**
     * Passed after the flags exactly as stored, while changed is adjusted first.
     */
    public final int extra;

    public TimedSurfaceInvoker(Album item, Modifier modifier, long duration, Function0 content, int changed, int extra) {
        this.item = item; this.modifier = modifier; this.duration = duration; this.content = content; this.changed = changed; this.extra = extra;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming int is ignored, and changed gains bit 0 before remapping, so 4 is passed on
        // as 5.
        AlbumCards.showAlbumCard(item, modifier, duration, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                extra
        );
        return Unit.INSTANCE;
    }
}
