// Stand-in for the Firebase Remote Config SDK, which the Maven registry does not serve.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.Set;

/** The keys whose values changed. */
public final class ConfigUpdate {
    private final Set<String> updatedKeys;

    ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = Collections.unmodifiableSet(updatedKeys);
    }

    @NonNull
    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
