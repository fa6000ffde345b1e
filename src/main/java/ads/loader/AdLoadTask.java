/*
 * Runnable that carries one of two jobs chosen by kind, and casts its three Object fields
 * differently for each. Kind 0 makes the same Fi(context, slotConfig).c(adRequest) call that
 * AdsLoader.load makes inline, so that call can run on an executor. Any other kind hands an I5_2
 * to a D5_2 target: it calls p(), branches on whether response.c is null, posts
 * "intermediate-response" or "done" depending on d, then runs an optional CompletionCallback.
 */
package ads.loader;

import ads.callbacks.AdRequest;

import ads.tasks.CompletionCallback;

import android.content.Context;

import com.google.android.gms.internal.ads.D5_2;
import com.google.android.gms.internal.ads.Fi;
import com.google.android.gms.internal.ads.H5_2;
import com.google.android.gms.internal.ads.I5_2;
import com.google.android.gms.internal.ads.L5_2;

import ads.request.AdsRequestInfo;

public final class AdLoadTask implements Runnable {
    public final Object target;
    public final Object data;
    public final Object listener;
    public final int kind;

    public AdLoadTask(final Object target, final Object data, final Object listener, final int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Only 0 is handled on its own; every other value, not just 1, takes the response branch.
        switch (kind) {
            case 0: {
                final AdRequest adRequest = (AdRequest) this.listener;
                new Fi((Context) this.target, ((AdsRequestInfo) this.data).slotConfig).c(adRequest);
                return;
            }
            default: {
                final D5_2 request = (D5_2) this.target;
                request.p();
                final I5_2 response = (I5_2) this.data;
                final L5_2 error = response.c;
                if (error == null) {
                    ((D5_2) this.target).i(response.a);
                } else {
                    final D5_2 delivering = (D5_2) this.target;
                    final H5_2 w;
                    // w is read while holding the target's v lock, but w.a(error) runs after that
                    // lock is released.
                    synchronized (delivering.v) {
                        w = delivering.w;
                    }
                    w.a(error);
                }
                if (((I5_2) this.data).d) {
                    ((D5_2) this.target).h("intermediate-response");
                } else {
                    request.j("done");
                }
                final CompletionCallback callback = (CompletionCallback) this.listener;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
        }
    }
}
