/*
 * Re-runs one of two composables with captured arguments when given a Composer: kind 0 draws
 * PreferenceItem and any other kind runs gateContent. target and content are stored as Object and
 * cast only at the call, so their types must match the kind.
 */
package app.ui.components;

import app.ads3.ContentGateKt;
import gate.GateKey;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualKindInvoker implements Function2 {
    /**
     * 0 selects the Preference branch; every other value, negative ones included, selects the
     * GateKey branch.
     */
    public final int kind;

    public final int changed;

    public final Object target;

    public final Object content;

    public DualKindInvoker(Object target, Object content, int changed, int kind) {
        this.kind = kind;
        this.target = target; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For kind 0, target must be a Preference and content a Function1; otherwise they must be
        // a GateKey and a Function2, or the cast throws ClassCastException. Both branches pass
        // changed with bit 0 set.
        switch (kind) { case 0: { PreferenceComposablesKt.PreferenceItem((Preference) target, (Function1) content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        ); return Unit.INSTANCE; } default: { ContentGateKt.gateContent((GateKey) target, (Function2) content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        ); return Unit.INSTANCE; } }
    }
}
