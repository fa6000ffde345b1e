/*
 * Sets the interstitial flow to false, runs AdTriggerManager.pendingListener if one is set, then
 * nulls both pending fields. Its steps match PlaybackCleanupCallback.
 */
package app.ui.cyvovia;

import app.ads3.AdTriggerManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class PlaybackStopCallback implements Function0 {
    @Override
    public final Object invoke() {
        int shownCount = AdTriggerManager.adsShownCount;
        Boolean hidden = Boolean.FALSE;
        MutableStateFlow mutableStateFlow = AdTriggerManager.interstitialState;
        // getClass() throws if the flow is null, before any field has changed.
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(hidden);
        Function0 adSettings = AdTriggerManager.pendingListener;
        if (adSettings != null) {
            adSettings.invoke();
        }
        AdTriggerManager.pendingAdRequest = null;
        AdTriggerManager.pendingListener = null;
        return Unit.INSTANCE;
    }
}
