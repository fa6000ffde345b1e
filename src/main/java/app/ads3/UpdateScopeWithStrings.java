/*
 * Captures the title, message, confirm and dismiss actions and the flags of a RewardedAdDialog
 * call. It repeats that call with a given Composer, so the dialog can restart on its own.
 */
package app.ads3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpdateScopeWithStrings implements Function2 {
    public final String title;
    public final String message;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int flags;

    public UpdateScopeWithStrings(String str, String str2, Function0 action, Function0 action2, int flags) {
        this.title = str;
        this.message = str2;
        this.onConfirm = action;
        this.onDismiss = action2;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Unlike the native ad restarters, this call has no trailing 0 argument; the flags are the
        // stored ones with the low bit set.
        RewardedAdHelperKt.RewardedAdDialog(this.title, this.message, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
