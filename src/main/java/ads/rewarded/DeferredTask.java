/*
 * Holder whose int type picks which role the two Object slots play: a string id fetched over
 * binder, a fq job with a cause string, listener parameters, or an animation end reason and state.
 * Each method either switches on type or assumes one layout by casting the slots, so a slot
 * holding the wrong class for a path throws ClassCastException. The no-argument zza ignores type
 * entirely and always treats primary as HB and secondary as Ui.
 */
package ads.rewarded;

import android.os.RemoteException;

import animation.EndReason;
import animation.EndState;

import com.google.android.gms.internal.ads.Bl;
import com.google.android.gms.internal.ads.HB;
import com.google.android.gms.internal.ads.JS;
import com.google.android.gms.internal.ads.Nb;
import com.google.android.gms.internal.ads.SB;
import com.google.android.gms.internal.ads.US;
import com.google.android.gms.internal.ads.Ui;
import com.google.android.gms.internal.ads.WS;
import com.google.android.gms.internal.ads.aA;
import com.google.android.gms.internal.ads.aL;
import com.google.android.gms.internal.ads.cL;
import com.google.android.gms.internal.ads.fq;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.un;

import java.util.concurrent.TimeUnit;

// One holder class serving several roles; type selects how the two slots are interpreted.
public final class DeferredTask implements US, JS {
    /**
     * Fixed at construction: 0 and 2 come from their dedicated constructors, 1 from the
     * no-argument one, and any other value from the three-argument one.
     */
    public final int type;
    public Object primary;
    public Object secondary;

    public DeferredTask() {
        this.type = 1;
        this.primary = null;
        this.secondary = null;
    }

    public DeferredTask(AdIdentity adCb) {
        this.type = 0;
        this.secondary = adCb;
        String id = null;
        try {
            id = adCb.getAdUnitId();
        } catch (RemoteException e) {
            rl.e("", e);
        }
        // If getAdUnitId throws, the error is logged and primary stays null, so toString for type
        // 0 then returns null.
        this.primary = id;
    }

    private final void ignoreFailure(Throwable e) {
    }

    public final String toString() {
        switch (this.type) {
            case 0:
                return (String) this.primary;
            case 5: {
                EndReason end = (EndReason) this.secondary;
                EndState state = (EndState) this.primary;
                return "AnimationResult(endReason=" + end + ", endState=" + String.valueOf(state) + ")";
            }
            default: {
                return super.toString();
            }
        }
    }

    public final synchronized String getValue() { return (String) this.primary; }

    public final void zza(Throwable ex) {
        switch (this.type) {
            default: return;
            case 2: {
                fq job = (fq) this.secondary;
                // On failure the job reports with a null second string; zzb below makes the same
                // call but passes the received value in that position.
                job.y.a(job.x.b(job.v, job.w, false, (String) this.primary, null, job.w.d));
                return;
            }
        }
    }

    public final void zzb(Object obj) {
        switch (this.type) {
            case 2: {
                String cc = (String) obj;
                fq job = (fq) this.secondary;
                job.y.a(job.x.b(job.v, job.w, false, (String) this.primary, cc, job.w.d));
                return;
            }
            default:
                Object userData = this.secondary;
                // Every type other than 2 lands here, so primary must hold an aL, secondary a cL,
                // and obj must be a un.
                aL params = (aL) this.primary;
                ((un) obj).v0(params, (cL) userData);
                return;
        }
    }

    @Override
    public final com.google.common.util.concurrent.p_2 zza() {
        HB creator = (HB) this.primary;
        Ui rewardedAd = (Ui) this.secondary;
        long timeoutMs = ((Long) AdClient.shared.flags.get(Nb.Z9)).longValue();
        SB sb = creator.c;
        // Locking sb makes the check-and-set of sb.s atomic, so only the first caller stores
        // rewardedAd, runs sb.a() and attaches the aA listener; later callers only get a new WS.m
        // result built with the same millisecond timeout read from the flags.
        synchronized(sb) {
            if (sb.s) {
                return WS.m(sb.r, timeoutMs, TimeUnit.MILLISECONDS, sb.x);
            }
            sb.s = true;
            sb.y = rewardedAd;
            sb.a();
            com.google.common.util.concurrent.p_2 future = WS.m(sb.r, timeoutMs, TimeUnit.MILLISECONDS, sb.x);
            future.addListener(new aA(1, sb), Bl.f);
            return future;
        }
    }

    public DeferredTask(Object combinedListener, int event, Object timeout) {
        this.type = event;
        this.primary = combinedListener;
        this.secondary = timeout;
    }

    public DeferredTask(fq owner, String cause) {
        this.type = 2;
        this.primary = cause;
        this.secondary = owner;
    }
}
