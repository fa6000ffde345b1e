// Stand-in for the Firebase Remote Config SDK, which the Maven registry does not serve.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    private final Code code;

    public FirebaseRemoteConfigException(@NonNull String message, @NonNull Code code) {
        super(message);
        this.code = code;
    }

    @NonNull
    public Code getCode() {
        return code;
    }

    public enum Code {
        /**
         * Only UNKNOWN here; Firebase defines more codes.
         */
        UNKNOWN
    }
}
