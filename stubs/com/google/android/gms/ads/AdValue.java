// Stand-in for the unserved Google Mobile Ads SDK: the value of a paid event.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros, @NonNull String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }
}
