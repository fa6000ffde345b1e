// Stand-in for the Firebase Remote Config SDK, which the Maven registry does not serve.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
