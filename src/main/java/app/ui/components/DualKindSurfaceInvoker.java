/*
 * Re-runs one of two composables with the captured target and content whenever it is called with a
 * Composer, returning Unit. The constructor takes changed before kind, so callers must pass them
 * in that order rather than the order the fields are declared; both are ints, so a swap still
 * compiles.
 */
package app.ui.components;

import app.ads3.MusicNativeAdsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Kind 0 shows ActionPreferenceItem for a SwitchPreference. Any other kind shows NativeAdContent
 * for a NativeAd, with content as the modifier.
 */
public final class DualKindSurfaceInvoker implements Function2 {
    /**
     * Zero picks the SwitchPreference branch; every non-zero value picks the NativeAd branch.
     */
    public final int kind;

    public final int changed;

    public final Object target;

    public final Object content;

    public DualKindSurfaceInvoker(int changed, int kind, Object target, Object content) {
        this.kind = kind;
        this.changed = changed; this.target = target; this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // A target or content of the wrong type for the kind fails at the cast. Only the
        // NativeAdContent call gets a trailing 0; in both, changed has bit 0 set, so 4 becomes 5.
        switch (kind) { case 0: { PreferenceComposablesKt.ActionPreferenceItem((SwitchPreference) target, (Function1) content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        ); return Unit.INSTANCE; } default: { MusicNativeAdsKt.NativeAdContent((NativeAd) target, (Modifier) content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0
        ); return Unit.INSTANCE; } }
    }
}
