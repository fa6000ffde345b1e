/*
 * Re-runs MediaItemCard for the captured track, with its two booleans, MediaType, modifier and
 * content, when called with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.MediaItem;
import app.model.MediaType;

public final class MediaSurfaceInvoker implements Function2 {
    public final MediaItem track;

    public final boolean enabled;

    public final boolean active;

    public final MediaType listener;

    public final Modifier modifier;

    public final Function0 content;

    public final int changed;

    /**
     * Argument order matches the MediaItemCard call: track, enabled, active, listener, modifier,
     * content. Swapping the two booleans still compiles but changes what the card receives.
     */
    public MediaSurfaceInvoker(MediaItem track, boolean enabled, boolean active, MediaType listener, Modifier modifier, Function0 content, int changed) {
        this.track = track; this.enabled = enabled; this.active = active; this.listener = listener; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags are the captured changed with bit 0 set and then remapped; the int passed to
        // invoke is not used.
        MediaItemCards.MediaItemCard(track, enabled, active, listener, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
