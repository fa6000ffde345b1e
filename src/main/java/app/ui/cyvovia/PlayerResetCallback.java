/*
 * Resets the interstitial flow to false and runs pendingAdRequest rather than pendingListener, so
 * the listener is discarded without being called.
 */
package app.ui.cyvovia;

import app.ads3.AdTriggerManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class PlayerResetCallback implements Function0 {
    @Override
    public final Object invoke() {
        MutableStateFlow interstitialState = AdTriggerManager.interstitialState;
        Boolean hidden = Boolean.FALSE;
        interstitialState.getClass();
        interstitialState.setValue(hidden);
        Function0 pendingAdRequest = AdTriggerManager.pendingAdRequest;
        if (pendingAdRequest != null) {
            pendingAdRequest.invoke();
        }
        // Both slots are cleared after the call, so a single invocation runs the request at most
        // once.
        AdTriggerManager.pendingAdRequest = null;
        AdTriggerManager.pendingListener = null;
        return Unit.INSTANCE;
    }
}
