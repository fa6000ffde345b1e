package app.ads3;

import M7.AnalyticsEvent;
import Z7.Action;
import Z7.Function1;

public final class AdCompletionCallback implements Function1 {
    public final Action onResult;

    public AdCompletionCallback(Action action) {
        this.onResult = action;
    }

    @Override // Z7.Function1
    public final Object invoke(Object obj) {
        Action action = this.onResult;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AdTriggerManager.adShowing = false;
        int shownCount = AdTriggerManager.adsShownCount;
        AdTriggerManager.resumeMusicAfterAd();
        action.invoke();
        return AnalyticsEvent.INSTANCE;
    }
}
