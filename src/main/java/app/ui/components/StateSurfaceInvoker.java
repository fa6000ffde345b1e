package app.ui.components;

import functions.Action;
import functions.Function2;
import app.model.MediaItem;
import timer.TimerMode;

/**
 * Recomposition callback that calls SongTypeItem with the captured track, timer mode, modifier and
 * action.
 */
public final class StateSurfaceInvoker implements Function2 {
    public final MediaItem track;

    public final TimerMode timerMode;

    public final androidx.compose.ui.e_2 modifier;

    public final Action content;

    public final int changed;

    public StateSurfaceInvoker(MediaItem track, TimerMode timerMode, androidx.compose.ui.e_2 modifier, Action content, int changed) {
        this.track = track; this.timerMode = timerMode; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        compose.Composer composer = (compose.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured flags are used, with bit 0 set: 2 becomes 3, and an odd value stays as
        // it is.
        SongTypeItemKt.SongTypeItem(track, timerMode, modifier, content, composer,
                recompose.ComposeUtils.updateChangedFlags(changed | 1)
        );
        return core.Unit.INSTANCE;
    }
}
