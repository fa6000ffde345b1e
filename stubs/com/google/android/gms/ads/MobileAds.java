// Stand-in for the unserved Google Mobile Ads SDK: initialization completes on the main looper, with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {}

    public static void initialize(@NonNull Context context, @Nullable OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = Collections::emptyMap;
        TestFill.onMain(() -> listener.onInitializationComplete(status));
    }

    /**
     * Ignored in this stub; the SDK mutes its ads.
     */
    public static void setAppMuted(boolean muted) {}
}
