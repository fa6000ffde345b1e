/*
 * Binder proxy for the telemetry service, adding nothing to ServiceProxy.
 */
package app.telemetry;

import android.os.IBinder;

import gmsbase.ServiceProxy;

public final class TelemetryServiceProxy extends ServiceProxy {
    public TelemetryServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
