/*
 * Calls SongTypeItem again for the captured track, TrackOption, modifier and content whenever
 * invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.MediaItem;
import app.menu2.TrackOption;

public final class StateSurfaceInvoker implements Function2 {
    public final MediaItem track;

    /**
     * A TrackOption handed to SongTypeItem in second position; nothing in this class reads it.
     */
    public final TrackOption timerMode;

    public final Modifier modifier;

    public final Function0 content;

    public final int changed;

    public StateSurfaceInvoker(MediaItem track, TrackOption timerMode, Modifier modifier, Function0 content, int changed) {
        this.track = track; this.timerMode = timerMode; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The int passed to invoke is discarded, and changed | 1 is what reaches
        // updateChangedFlags, so a captured 12 becomes 13.
        SongTypeItemKt.SongTypeItem(track, timerMode, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
