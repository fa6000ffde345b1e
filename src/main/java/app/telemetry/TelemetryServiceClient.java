/*
 * Binds to the Play services client telemetry service and describes how to reach it. The base
 * client binds using the start action and descriptor, turns the returned binder into a proxy
 * through createServiceInterface, and sends getExtraArgs with the connection. The options given at
 * construction decide what that bundle holds.
 */
package app.telemetry;

import gmsinternal.ClientOptions;
import gmsinternal.ClientSettings;
import gmsinternal.ServiceClient;

import gmscommon.Feature;

import gmsbase.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class TelemetryServiceClient extends ServiceClient {
    public final ClientOptions clientOptions;

    @Override
    public boolean usesClientTelemetry() {
        return true;
    }
    @Override
    public int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        // A null binder gives a null interface rather than a proxy around nothing.
        if (iBinder == null) {
            telemetryServiceProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // queryLocalInterface returns a local object only when the service runs in this
            // process; otherwise the binder is wrapped in a new proxy with the same descriptor.
            telemetryServiceProxy = queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
        }
        return telemetryServiceProxy;
    }

    @Override
    public String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return TelemetryFeatures.ALL_FEATURES;
    }

    @Override
    public Bundle getExtraArgs() {
        // clientOptions must be non-null here, or reading api throws NullPointerException.
        ClientOptions clientOptions = this.clientOptions;
        Bundle bundle = new Bundle();
        String str = clientOptions.api;
        // A null api leaves the bundle empty rather than storing a null entry.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, ClientOptions clientOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.clientOptions = clientOptions;
    }
}
