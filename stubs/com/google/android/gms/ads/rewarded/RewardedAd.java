// Stand-in for the unserved Google Mobile Ads SDK: loads report no fill unless TestFill.rewarded(...) was called.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.TestFill;

public final class RewardedAd {
    private final String adUnitId;
    private final RewardItem rewardItem;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd(String adUnitId, RewardItem rewardItem) {
        this.adUnitId = adUnitId;
        this.rewardItem = rewardItem;
    }

    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest adRequest,
            @NonNull RewardedAdLoadCallback loadCallback) {
        RewardItem reward = TestFill.takeRewarded();
        TestFill.onMain(() -> {
            if (reward != null) loadCallback.onAdLoaded(new RewardedAd(adUnitId, reward));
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

    public void setImmersiveMode(boolean immersiveModeEnabled) {}

    public void setOnPaidEventListener(@Nullable OnPaidEventListener listener) {}

    public void show(@NonNull Activity activity, @NonNull OnUserEarnedRewardListener listener) {
        // A first show always grants the queued reward, since no ad plays, whereas the SDK calls
        // the listener only once the user has earned it.
        TestFill.show(fullScreenContentCallback, shown, () -> listener.onUserEarnedReward(rewardItem));
        shown = true;
    }
}
