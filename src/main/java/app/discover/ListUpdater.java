package app.discover;

import composeutil.ComposeUtils;

import java.util.List;

import runtime.ComposeContext;

/**
 * Recomposition callback that calls RadioList again with the captured items and click handler.
 */
public final class ListUpdater implements functions.Action2 {

    public final List items;
    public final functions.Action1 onItemClick;
    public final int changedFlags;
    public ListUpdater(List items, functions.Action1 onItemClick, int changedFlags) { this.items = items; this.onItemClick = onItemClick; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext composerValue = (ComposeContext) composer;
        ((Integer) changed).intValue();
        // Passes the saved flags with bit 0 set, not the incoming changed value.
        int $changed = ComposeUtils.updateFlags(this.changedFlags | 1);
        DiscoverScreen.RadioList(items, onItemClick, composerValue, $changed);
        return common.UnitValue.INSTANCE;
    }
}
