package app.home;

import analytics.AnalyticsEvent;

import composeutil.ComposeUtils;

import app.permissions.ui.PermissionScreenKt;

import compose.Composer;

import functions.Function2;

/**
 * Composable body chosen by mode: 0 draws HomeScreen, and any other value draws MusicHeader.
 */
public final class ModeLambda implements Function2 {
    public final int mode;
    public final int flags;

    public ModeLambda(int flags, int mode) {
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        AnalyticsEvent analyticsEvent;
        Composer castComposer = (Composer) composer;
        ((Integer) intValue).intValue();
        switch (mode) {
            case 0:
                // Both branches pass flags with its lowest bit set.
                HomeScreenKt.HomeScreen(castComposer,
                        ComposeUtils.updateChangedFlags(flags | 1));
                analyticsEvent = AnalyticsEvent.INSTANCE;
                break;
            default:
                PermissionScreenKt.MusicHeader(castComposer,
                        ComposeUtils.updateChangedFlags(flags | 1));
                analyticsEvent = AnalyticsEvent.INSTANCE;
                break;
        }
        return analyticsEvent;
    }
}
