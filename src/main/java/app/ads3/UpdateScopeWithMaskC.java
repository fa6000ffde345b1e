package app.ads3;

import C1.ComposeUtils;
import L3.StateHolder;
import M7.AnalyticsEvent;
import U.Composer;
import Z7.Function2;

/**
 * Re-calls NativeAdLargeContent with the same captured state, modifier and flags.
 */
public final class UpdateScopeWithMaskC implements Function2 {
    public final StateHolder state;
    public final androidx.compose.ui.e_2 modifier;
    public final int flags;

    public UpdateScopeWithMaskC(StateHolder stateHolder, androidx.compose.ui.e_2 modifier, int flags) {
        this.state = stateHolder;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // Z7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of flags is set first. The second argument is only cast to Integer.
        MusicNativeAdsKt.NativeAdLargeContent(this.state, this.modifier, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
        return AnalyticsEvent.INSTANCE;
    }
}
