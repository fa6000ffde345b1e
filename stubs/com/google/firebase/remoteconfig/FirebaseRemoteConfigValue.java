// Stand-in for the Firebase Remote Config SDK, which the Maven registry does not serve.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

/** One value with where it came from (FirebaseRemoteConfig.VALUE_SOURCE_*). */
public interface FirebaseRemoteConfigValue {
    @NonNull
    String asString();

    /** False for a static value; "1/true/t/yes/y/on" are true, "0/false/f/no/n/off" and "" false, anything else throws. */
    boolean asBoolean() throws IllegalArgumentException;

    int getSource();
}
