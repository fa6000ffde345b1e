/*
 * Restart lambda for the TrackRow composable: it replays the captured track, boolean flag and
 * click callback with the composer it is given.
 */
package app.discover;

import com.brisania.basic_library.network.discover.JamendoTrack;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class TrackItemUpdater implements Function2 {

    public final JamendoTrack track;
    public final boolean flag;
    public final Function0 onClick;
    public final int changedFlags;
    public TrackItemUpdater(JamendoTrack track, boolean flag, Function0 onClick, int changedFlags) { this.track = track; this.flag = flag; this.onClick = onClick; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        ((Integer) changed).intValue();
        // The changed argument is unboxed only; the flags passed on are the captured ones with the
        // lowest bit set, run through updateChangedFlags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DiscoverScreen.TrackRow(track, flag, onClick, composerValue, $changed);
        return Unit.INSTANCE;
    }
}
