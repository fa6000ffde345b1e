// Stand-in for the unserved Google Mobile Ads SDK: why a load failed (the stand-in's is "No fill", code 3).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public class LoadAdError extends AdError {
    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
