// Stand-in for the unserved Google Mobile Ads SDK: the stand-in's status lists no adapters.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;
import java.util.Map;

public interface InitializationStatus {
    @NonNull
    Map<String, AdapterStatus> getAdapterStatusMap();
}
