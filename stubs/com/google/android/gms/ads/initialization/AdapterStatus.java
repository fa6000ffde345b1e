// Stand-in for the unserved Google Mobile Ads SDK: one mediation adapter's state (the stand-in has none).
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface AdapterStatus {
    @NonNull
    State getInitializationState();

    @NonNull
    String getDescription();

    enum State {
        NOT_READY,
        READY
    }
}
