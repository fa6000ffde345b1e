/*
 * Calls Nb.a(context) first, then runs Fi(context, request.slotConfig).c(adRequest) either
 * directly or wrapped in an AdLoadTask of kind 0 on jl.b. Both paths make the same call; only the
 * thread differs.
 */
package ads.loader;

import ads.callbacks.AdRequest;

import ads.rewarded.AdsConfig;
import ads.rewarded.AdsRuntime;

import android.content.Context;

import com.google.android.gms.internal.ads.Bc;
import com.google.android.gms.internal.ads.Fi;
import com.google.android.gms.internal.ads.Nb;
import com.google.android.gms.internal.ads.jl;

import ads.request.AdsRequestInfo;

public final class AdsLoader {
    public final AdsConfig config;

    public AdsLoader(final AdsConfig config) {
        this.config = config;
    }

    public static void load(final Context context, final AdsRequestInfo request, final AdRequest adRequest) {

        Nb.a(context);
        // When both flags are on, the load runs on a background executor instead of the calling thread.
        if (((Boolean) Bc.j.d()).booleanValue() && ((Boolean) AdsRuntime.instance.flags.get(Nb.K9)).booleanValue()) {
            jl.b.execute(new AdLoadTask(context, request, adRequest, 0));
        } else {
            // On this path the call runs on the caller's thread, and load returns only after it
            // finishes.
            new Fi( context, request.slotConfig).c(adRequest);
        }

    }
}
