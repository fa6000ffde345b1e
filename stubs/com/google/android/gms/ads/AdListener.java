// Stand-in for the unserved Google Mobile Ads SDK: events of an AdLoader's loads.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {}

    public void onAdLoaded() {}
}
