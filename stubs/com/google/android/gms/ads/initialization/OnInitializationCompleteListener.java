// Stand-in for the unserved Google Mobile Ads SDK: told when MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(@NonNull InitializationStatus initializationStatus);
}
