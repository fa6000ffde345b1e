package app.discover;

import com.brisania.basic_library.network.discover.JamendoTrack;

import composeutil.ComposeUtils;

import runtime.ComposeContext;

/**
 * Recomposition callback that calls TrackRow again with the captured track, flag and click action.
 */
public final class TrackItemUpdater implements functions.Action2 {

    public final JamendoTrack track;
    public final boolean flag;
    public final functions.Action onClick;
    public final int changedFlags;
    public TrackItemUpdater(JamendoTrack track, boolean flag, functions.Action onClick, int changedFlags) { this.track = track; this.flag = flag; this.onClick = onClick; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext composerValue = (ComposeContext) composer;
        ((Integer) changed).intValue();
        // Passes the saved flags with bit 0 set, not the incoming changed value.
        int $changed = ComposeUtils.updateFlags(this.changedFlags | 1);
        DiscoverScreen.TrackRow(track, flag, onClick, composerValue, $changed);
        return common.UnitValue.INSTANCE;
    }
}
