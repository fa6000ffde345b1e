// Stand-in for the unserved Google Mobile Ads SDK: the reward a rewarded ad grants (set by TestFill.rewarded).
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

public interface RewardItem {
    int getAmount();

    @NonNull
    String getType();
}
