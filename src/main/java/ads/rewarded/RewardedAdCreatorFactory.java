/*
 * Supplies three ways to obtain a rewarded ad object for one context, ad unit id and Mg parameter
 * set: a local LiteAdStub, a call through a RemoteCreator, and a creator looked up by class name
 * through tl. Each path uses the same three fields, which are fixed at construction.
 */
package ads.rewarded;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Mg;
import com.google.android.gms.internal.ads.Sj;
import com.google.android.gms.internal.ads.Uj;
import com.google.android.gms.internal.ads.Yj;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.sl;
import com.google.android.gms.internal.ads.tl;

import wrapper.ObjectWrapper;

public final class RewardedAdCreatorFactory extends AdCreatorBase {
    public final Context context;
    public final String adUnitId;
    public final Mg requestParams;

    public RewardedAdCreatorFactory(Context ctx, String id, Mg params) {
        this.context = ctx;
        this.adUnitId = id;
        this.requestParams = params;
    }

    @Override
    public final Object createFallback() {
        // Initialization runs before the LiteAdStub is returned, tagged with the ad format name.
        SdkInitializer.ensureInitialized(this.context, "rewarded");
        return new LiteAdStub();
    }

    @Override
    public final Object createFromClient(RemoteCreator creator) throws RemoteException {
        ObjectWrapper contextWrapper = new ObjectWrapper<>(this.context);
        Mg params = this.requestParams;
        // The context is passed wrapped in an ObjectWrapper, together with a fixed numeric
        // argument passed through unchanged.
        return creator.createRewardedAdCreator(contextWrapper, this.adUnitId, params, 240304000);
    }

    @Override
    public final Object createFromModule() throws RemoteException {
        Yj creator;
        Uj v4Ad;
        String id = this.adUnitId;
        Mg params = this.requestParams;
        ObjectWrapper contextWrapper = new ObjectWrapper<>(this.context);
        // Any failure while loading the creator from the module is logged and yields null.
        try {
            IBinder binder = tl.a(this.context).b("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
            if (binder == null) {
                creator = null;
            } else {
                // queryLocalInterface returns a same-process implementation when one exists;
                // otherwise the raw binder is wrapped in a Yj under the creator descriptor.
                IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                creator = iface instanceof Yj ? (Yj) iface : new Yj(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
            }
        } catch (Exception e) {
            rl.i("#007 Could not call remote method.", new sl(e));
            return null;
        }
        // Unlike the block above, only RemoteException is caught here; a null binder from G2
        // becomes a null result.
        try {
            IBinder binder2 = creator.G2(contextWrapper, id, params);
            if (binder2 == null) {
                v4Ad = null;
            } else {
                IInterface iface2 = binder2.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                // Non-local binders are wrapped in Sj, which is assignable to Uj.
                v4Ad = iface2 instanceof Uj ? (Uj) iface2 : new Sj(binder2);
            }
            return v4Ad;
        } catch (RemoteException e2) {
            RemoteException remoteException = e2;
            rl.i("#007 Could not call remote method.", remoteException);
            return null;
        }
    }
}
