/*
 * Receiving side of a binder callback: the stub registers under a fixed interface descriptor and
 * turns an incoming transaction into an onAdInspectorClosed call, which subclasses implement.
 */
package ads.rewarded;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.A8_2;
import com.google.android.gms.internal.ads.B8_2;

public abstract class AdInspectorClosedListenerStub extends A8_2 implements AdInspectorClosedListener {
    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final boolean E5(int transactionCode, Parcel in, Parcel out) throws RemoteException {
        // Only transaction code 1 is handled; returning false reports any other code as not
        // handled.
        if (transactionCode != 1) {
            return false;
        }
        AdInspectorClosedInfo info = (AdInspectorClosedInfo) B8_2.a(in, AdInspectorClosedInfo.CREATOR);
        B8_2.b(in);
        onAdInspectorClosed(info);
        out.writeNoException();
        return true;
    }
}
