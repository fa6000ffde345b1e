/*
 * Sets the interstitial flow to false and fires whatever listener AdTriggerManager has pending,
 * then clears both pending slots. It takes the same steps as PlaybackStopCallback.
 */
package app.ui.cyvovia;

import app.ads3.AdTriggerManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class PlaybackCleanupCallback implements Function0 {
    @Override
    public final Object invoke() {
        int shownCount = AdTriggerManager.adsShownCount;
        Boolean hidden = Boolean.FALSE;
        MutableStateFlow mutableStateFlow = AdTriggerManager.interstitialState;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(hidden);
        Function0 adSettings = AdTriggerManager.pendingListener;
        if (adSettings != null) {
            adSettings.invoke();
        }
        // Because the slots are cleared after the invoke, any pending value the listener stores
        // during its call is wiped.
        AdTriggerManager.pendingAdRequest = null;
        AdTriggerManager.pendingListener = null;
        return Unit.INSTANCE;
    }
}
