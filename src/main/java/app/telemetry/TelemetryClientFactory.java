/*
 * Builds the client for ClientTelemetryApi.API: Play services calls buildClient with the
 * connection settings and callbacks, and each call returns a new TelemetryServiceClient.
 */
package app.telemetry;

import gmsinternal.ClientOptions;
import gmsinternal.ClientSettings;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options object is cast to ClientOptions, so options of any other type throw
        // ClassCastException.
        return new TelemetryServiceClient(context, looper, clientSettings, (ClientOptions) obj, connectionCallbacks, connectionFailedListener);
    }
}
