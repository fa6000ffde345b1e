// Stand-in for the unserved Google Mobile Ads SDK: loads report no fill unless TestFill.interstitial() was called.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.TestFill;

public final class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest adRequest,
            @NonNull InterstitialAdLoadCallback loadCallback) {
        boolean fill = TestFill.takeInterstitial();
        TestFill.onMain(() -> {
            if (fill) loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            else loadCallback.onAdFailedToLoad(TestFill.noFill());
        });
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    @Nullable
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Immersive mode and the paid event listener are ignored in this stub, whereas the SDK applies
     * the mode and reports ad revenue to the listener.
     */
    public void setImmersiveMode(boolean immersiveModeEnabled) {}

    public void setOnPaidEventListener(@Nullable OnPaidEventListener listener) {}

    public void show(@NonNull Activity activity) {
        TestFill.show(fullScreenContentCallback, shown, null);
        shown = true;
    }
}
