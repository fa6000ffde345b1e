/*
 * Contract for objects that accept a Crashlytics remote-config listener.
 */
package crashlytics.config;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

public interface CrashlyticsConfigListener {
    void registerListener(CrashlyticsRemoteConfigListener listener);
}
