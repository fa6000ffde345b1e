// Stand-in for the unserved Google Mobile Ads SDK: revenue reports of an ad (the stand-in sends none).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public interface OnPaidEventListener {
    void onPaidEvent(@NonNull AdValue adValue);
}
