/*
 * Holds a native ad, a modifier and flags, and calls NativeAdLargeContent with them each time it
 * is invoked with a Composer, so the composable can be restarted alone.
 */
package app.ads3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.google.android.gms.ads.nativead.NativeAd;

public final class UpdateScopeWithMaskC implements Function2 {
    public final NativeAd state;
    public final Modifier modifier;
    public final int flags;

    public UpdateScopeWithMaskC(NativeAd stateHolder, Modifier modifier, int flags) {
        this.state = stateHolder;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags come from the stored value OR 1 via updateChangedFlags, not from the
        // Integer argument, which must still be an Integer for the cast.
        MusicNativeAdsKt.NativeAdLargeContent(this.state, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
