/*
 * Adapts a no-argument completion action into the one-argument callback an interstitial show
 * reports to. On any result, it clears AdTriggerManager.adShowing, resumes music and then runs the
 * action.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdCompletionCallback implements Function1 {
    public final Function0 onResult;

    public AdCompletionCallback(Function0 action) {
        this.onResult = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function0 action = this.onResult;
        // The argument must be a Boolean, or the cast throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AdTriggerManager.adShowing = false;
        int shownCount = AdTriggerManager.adsShownCount;
        AdTriggerManager.resumeMusicAfterAd();
        action.invoke();
        return Unit.INSTANCE;
    }
}
