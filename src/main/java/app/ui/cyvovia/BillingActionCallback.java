/*
 * Function0 with two actions chosen by kind. Kind 0 closes a dialog state and resumes playback if
 * a play was pending. Any other kind starts a billing purchase, but only from an Activity. The
 * three Object fields are cast per kind inside invoke.
 */
package app.ui.cyvovia;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.ProductDetails;
import com.brisania.basic_library.billing.BillingManager;



public final class BillingActionCallback implements Function0 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object payload;

    /**
     * The argument types must match kind. Kind 0 expects (PlaybackController, MutableState,
     * MutableState); any other kind expects (Context, BillingManager, ProductDetails).
     */
    public BillingActionCallback(Object primary, Object secondary, Object payload, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState dialogState = (MutableState) this.secondary;
                // The same FALSE value both hides the dialog and clears the pending flag.
                Boolean hidden = Boolean.FALSE;
                dialogState.setValue(hidden);
                MutableState pendingPlay = (MutableState) this.payload;
                if ((Boolean) pendingPlay.getValue()) {
                    PlaybackController playbackController = (PlaybackController) this.primary;
                    if (playbackController != null) {
                        playbackController.play();
                    }
                    pendingPlay.setValue(hidden);
                }
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) this.primary;
                Activity activity;
                // Only a Context that is itself an Activity instance passes this check. An
                // application context, or any wrapper around an Activity, skips the purchase with
                // no error or callback.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    ((BillingManager) this.secondary).launchPurchase(activity, (ProductDetails) this.payload);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
