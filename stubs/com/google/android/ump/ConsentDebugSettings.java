// Stand-in for the unserved Google UMP SDK: debug geography and test devices (kept, not used).
package com.google.android.ump;

import android.content.Context;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder builder) {
        debugGeography = builder.debugGeography;
        testDeviceHashedIds = new ArrayList<>(builder.testDeviceHashedIds);
    }

    /**
     * This stub defines only the disabled and EEA values; the UMP SDK also has a not-EEA
     * geography.
     */
    public interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static final class Builder {
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
        private final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(@NonNull Context context) {}

        @NonNull
        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        @NonNull
        public Builder addTestDeviceHashedId(@NonNull String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        @NonNull
        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
