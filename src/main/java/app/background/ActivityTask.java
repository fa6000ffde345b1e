/*
 * Runnable that runs one of three jobs chosen by kind, casting target and argument to whatever
 * that job needs. Kind 0 looks up a cached item by a String key and registers it, with a new
 * player session, on a ForegroundDispatcher. Kind 1 reflectively calls the activity stop method
 * that ActivityRecreator holds. Every other kind reads a config value through a ClientHolder's
 * ApiClient and hands it over through an AtomicReference.
 */
package app.background;

import media.MediaSessionFactory;

import cache.CacheKeys;
import cache.CachedItem;

import android.util.Log;

import androidx.core.app.ActivityRecreator;

import playback.PlayerSession;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import client.ApiClient;
import client.ClientHolder;
import client.Constants;

public final class ActivityTask implements Runnable {
    /**
     * Selects the job in run: 0 loads and caches, 1 stops an activity, and any other value reads
     * the config setting.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Takes target before argument; the two-argument constructor below takes them in reverse order
     * and fixes kind to 1.
     */
    public ActivityTask(Object target, Serializable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Does nothing when the store has no item for the key or the item is not active.
     */
    private final void loadAndCache() {
        CachedItem cachedItem = ((ForegroundDispatcher) target).manager.store.lookup((String) argument);
        if (cachedItem == null || !cachedItem.isActive()) {
            return;
        }
        // Both maps are written under the dispatcher's lock with the same key, so a reader holding
        // that lock sees an item and its session together.
        synchronized (((ForegroundDispatcher) this.target).lock) {
            ((ForegroundDispatcher) target).items.put(CacheKeys.keyOf(cachedItem), cachedItem);
            PlayerSession session = MediaSessionFactory.create(((ForegroundDispatcher) target).tracker, cachedItem,
                    ((ForegroundDispatcher) target).executor.dispatcher(), (ForegroundDispatcher) target);
            ((ForegroundDispatcher) target).sessions.put(CacheKeys.keyOf(cachedItem), session);
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                loadAndCache();
                return;
            }
            case 1: {
                Object obj = target;
                Object obj2 = argument;
                // Uses the three-parameter stop method when it exists and falls back to the
                // two-parameter one when it is null; argument is the receiver and target the first
                // parameter.
                try {
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (method != null) {
                        method.invoke(obj2, obj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(obj2, obj, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain "Unable to stop" failure is passed on; other runtime errors are ignored.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e
                            .getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity",
                            throwable);
                }
                return;
            }
            default:
                // Locking the reference itself makes notify legal here, and the finally block
                // wakes a waiting thread even when reading the setting throws.
                synchronized ((AtomicReference) argument) {
                    try {
                        ((AtomicReference) argument)
                                .set(((ApiClient) ((ClientHolder) target).client).settings.getValue(
                                        ((ApiClient) ((ClientHolder) target).client).appInfo()
                                                .getId(),
                                        Constants.CONFIG_KEY));
                    } finally {
                        ((AtomicReference) argument).notify();
                    }
                }
                return;
        }
    }

    public ActivityTask(Object argument, Object target) {
        kind = 1;
        this.argument = argument;
        this.target = target;
    }
}
