/*
 * Keeps a native ad, modifier and flags so that NativeAdInlinePlacement can be called again with
 * the same inputs whenever this function receives a Composer.
 */
package app.ads3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.google.android.gms.ads.nativead.NativeAd;

public final class UpdateScopeWithMaskE implements Function2 {
    public final NativeAd state;
    public final Modifier modifier;
    public final int flags;

    public UpdateScopeWithMaskE(NativeAd stateHolder, Modifier modifier, int flags) {
        this.state = stateHolder;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on are the stored ones OR 1, run through updateChangedFlags; the second
        // argument only has to be an Integer.
        NativeAdPlacementKt.NativeAdInlinePlacement(this.state, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
