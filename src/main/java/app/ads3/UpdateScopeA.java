/*
 * When invoked with a Composer, re-runs NativeAdBannerReplacement with the saved modifier, so that
 * composable can be run again on its own.
 */
package app.ads3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateScopeA implements Function2 {
    public final Modifier modifier;
    public final int flags;

    public UpdateScopeA(Modifier modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags, with the low bit set and passed through updateChangedFlags, are used
        // instead of the Integer argument, whose value is ignored.
        MusicNativeAdsKt.NativeAdBannerReplacement(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
