package app.discover;

import composeutil.ComposeUtils;

import runtime.ComposeContext;

/**
 * Recomposition callback that calls SectionHeader again with the captured text.
 */
public final class StringUpdater implements functions.Action2 {

    public final String text;
    public final int changedFlags;

    public StringUpdater(String text, int changedFlags) { this.text = text; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext composerValue = (ComposeContext) composer;
        ((Integer) changed).intValue();
        // Passes the saved flags with bit 0 set, not the incoming changed value.
        int $changed = ComposeUtils.updateFlags(this.changedFlags | 1);
        DiscoverScreen.SectionHeader(text, composerValue, $changed);
        return common.UnitValue.INSTANCE;
    }
}
