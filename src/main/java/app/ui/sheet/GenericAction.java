/*
 * Zero-argument action with two branches keyed by kind. Kind 0 calls skip() on a
 * PlaybackController when one is present. Every other kind treats payload as a Context and asks
 * AdTriggerManager to show a rewarded ad on the activity found from that context.
 */
package app.ui.sheet;

import app.ads3.AdTriggerManager;
import app.ads3.EmptyAction;

import android.app.Activity;
import android.content.Context;

import com.brisania.musicplayer.runtime.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;
import app.util.ActivityUtils;

public final class GenericAction implements Function0 {
    public final int kind;
    public final Object payload;

    public GenericAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // Function0
    public Object invoke() {
        switch (kind) {
            case 0: {
                PlaybackController controller = (PlaybackController) payload;
                if (controller != null) {
                    controller.skip();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The Context goes to ActivityUtils.findActivity and also into the DeferredAction
                // passed as the ad's first callback, with an EmptyAction as the second. The ads
                // view model is read from MainActivity.Companion.getInstance(), whose result is
                // dereferenced here, so it must be non-null when this runs.
                Context context = (Context) payload;
                Activity activity = ActivityUtils.findActivity(context);
                int stableFlags = AdTriggerManager.$stable;
                MainActivity currentActivity = MainActivity.instance;
                AdTriggerManager.showRewardedAd(1, new DeferredAction(1, context), new EmptyAction(), activity, MainActivity.Companion.getInstance().getAdsViewModel());
                return Unit.INSTANCE;
            }
        }
    }
}
