/*
 * Declares one CLIENT_TELEMETRY d_2 feature and an array that holds only that feature.
 */
package telemetry.service;

import V3.d_2;

public final class TelemetryFeatures {

    public static final d_2 CLIENT_TELEMETRY_FEATURE = new d_2("CLIENT_TELEMETRY");

    public static final d_2[] ALL_FEATURES = {CLIENT_TELEMETRY_FEATURE};
}
