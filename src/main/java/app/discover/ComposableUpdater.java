package app.discover;

import composeutil.ComposeUtils;

import navigation.Callback;

import runtime.ComposeContext;

/**
 * Recomposition callback that calls DiscoverScreen again with the captured content.
 */
public final class ComposableUpdater implements functions.Action2 {

    public final Callback content;
    public final int changedFlags;
    public ComposableUpdater(Callback content, int changedFlags) { this.content = content; this.changedFlags = changedFlags; }
    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext composerValue = (ComposeContext) composer;
        ((Integer) changed).intValue();
        // changed is only unboxed and its value is unused. The saved flags with bit 0 set go
        // through updateFlags.
        int $changed = ComposeUtils.updateFlags(this.changedFlags | 1);
        DiscoverScreen.DiscoverScreen(content, composerValue, $changed);
        return common.UnitValue.INSTANCE;
    }
}
