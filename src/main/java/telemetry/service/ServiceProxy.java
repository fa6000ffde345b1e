/*
 * Client-side wrapper that keeps a remote binder and its interface descriptor, and exposes the
 * binder through asBinder.
 */
package telemetry.service;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceProxy implements IInterface {

    public final IBinder binder;

    public final String descriptor;

    public ServiceProxy(android.os.IBinder binder, java.lang.String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final android.os.IBinder asBinder() {
        return binder;
    }
}
