/*
 * Sending side of the same callback: onAdInspectorClosed writes the info object into the parcel
 * from C() and passes it to x0 as transaction code 1, the only code AdInspectorClosedListenerStub
 * accepts.
 */
package ads.rewarded;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.B8_2;
import com.google.android.gms.internal.ads.z8_2;

public final class AdInspectorClosedProxy extends z8_2 implements AdInspectorClosedListener {
    @Override
    public final void onAdInspectorClosed(AdInspectorClosedInfo adInspectorClosedInfo) throws RemoteException {
        Parcel data = C();
        B8_2.c(data, adInspectorClosedInfo);
        x0(1, data);
    }

    public AdInspectorClosedProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
