/*
 * Rewarded ad implementation whose setters and listener registrations do nothing and whose getters
 * return empty or null values; only the two load methods, Y4 and w4, act, logging a message and
 * posting a LoadFailureTask for the given bk callback.
 */
package ads.rewarded;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Rj;
import com.google.android.gms.internal.ads.Tj;
import com.google.android.gms.internal.ads.Xj;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.rl;

import wrapper.WrappedObject;

// Placeholder ad used when the full implementation is unavailable; every load reports failure.
public final class LiteAdStub extends Tj {
    @Override
    public final void K0(AdCallback adCallback) throws RemoteException {
    }

    @Override
    public final Bundle a() throws RemoteException {
        // A fresh empty Bundle spares callers a null here, unlike h() and c().
        return new Bundle();
    }

    @Override
    public final Rj h() {
        return null;
    }

    @Override
    public final boolean m() throws RemoteException {
        // Always false, independent of any load attempt, since no state is kept.
        return false;
    }

    @Override
    public final AdDetails c() {
        return null;
    }

    @Override
    public final void j5(Xj xj) throws RemoteException {
    }

    @Override
    public final void h5(gk gkVar) {
    }

    @Override
    public final void r0(WrappedObject wrapped) throws RemoteException {
    }

    @Override
    public final void R4(ck ckVar) throws RemoteException {
    }

    @Override
    public final void Y4(LoadRequest request, bk bkVar) throws RemoteException {
        rl.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The bk callback is not called here; it is wrapped in a LoadFailureTask and handed to
        // ml.b.post.
        ml.b.post(new LoadFailureTask(bkVar));
    }

    @Override
    public final void w4(LoadRequest request, bk bkVar) throws RemoteException {
        rl.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Same behavior as Y4, with a separate LoadFailureTask created per call.
        ml.b.post(new LoadFailureTask(bkVar));
    }

    @Override
    public final void i3(ListenerHolder listenerHolder) {
    }

    @Override
    public final void o3(boolean z) {
    }

    @Override
    public final void b5(WrappedObject wrapped, boolean flag) {
    }

    @Override
    public final String b() throws RemoteException {
        return "";
    }
}
