package app.ads3;

import C1.ComposeUtils;
import M7.AnalyticsEvent;
import U.Composer;
import Z7.Action;
import Z7.Function2;

/**
 * Re-calls RewardedAdDialog with the captured title, message, confirm action and dismiss action,
 * in that order.
 */
public final class UpdateScopeWithStrings implements Function2 {
    public final String title;
    public final String message;
    public final Action onConfirm;
    public final Action onDismiss;
    public final int flags;

    public UpdateScopeWithStrings(String str, String str2, Action action, Action action2, int flags) {
        this.title = str;
        this.message = str2;
        this.onConfirm = action;
        this.onDismiss = action2;
        this.flags = flags;
    }

    @Override // Z7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of flags is set first. The second argument must be an Integer but is otherwise
        // ignored.
        RewardedAdHelperKt.RewardedAdDialog(this.title, this.message, this.onConfirm, this.onDismiss, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
        return AnalyticsEvent.INSTANCE;
    }
}
