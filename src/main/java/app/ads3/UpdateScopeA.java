package app.ads3;

import C1.ComposeUtils;
import M7.AnalyticsEvent;
import U.Composer;
import Z7.Function2;

/**
 * Re-calls NativeAdBannerReplacement with the captured modifier and flags; no state is captured.
 */
public final class UpdateScopeA implements Function2 {
    public final androidx.compose.ui.e_2 modifier;
    public final int flags;

    public UpdateScopeA(androidx.compose.ui.e_2 modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // Z7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of flags is set first. The Integer argument is only cast.
        MusicNativeAdsKt.NativeAdBannerReplacement(this.modifier, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
        return AnalyticsEvent.INSTANCE;
    }
}
