/*
 * Supplies a fixed default timeout of thirty minutes as a Duration.
 */
package app.contentcapture;

import java.time.Duration;

public final class TimeoutConfig {
    public static Duration defaultTimeout() {
        return Duration.ofMinutes(30L);
    }
}
