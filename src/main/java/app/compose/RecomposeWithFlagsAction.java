package app.compose;

import callbacks.Callback;

import composeutil.ComposeUtils;

import composition.ComposeContext;

import core.AnalyticsEvent;

import functions.Action2;

public final class RecomposeWithFlagsAction implements Action2 {
    public final Callback callback;
    public final int changed;

    public RecomposeWithFlagsAction(final Callback callback, final int changed) {
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposeContext composer = (ComposeContext)o;
        ((Integer)o2).intValue();
        // Sets bit 0 of the changed flags before re-running LanguageScreen with the same callback.
        LanguageScreenKt.LanguageScreen(this.callback, composer, ComposeUtils.updateChangedFlags(this.changed | 0x1));
        return AnalyticsEvent.UNIT;
    }
}
