/*
 * Holds one untyped owner and implements three callback interfaces, each casting owner to a
 * different type: AppContext in onEvent, AdsHolder in b, TaskSource in onSuccess. Owner must match
 * whichever callback is invoked, or the cast throws ClassCastException. AutofillWrapperFactory
 * also uses it only to carry an AutofillId.
 */
package app.contentcapture;

import ads.AdsHolder;

import sources.TaskSource;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Wn;
import com.google.android.gms.internal.ads.un;

import client.ApiClient;
import client.AppContext;
import client.EventHandler;
import client.EventTask;
import client.Logger;

import tasks.EventListener;
import tasks.TaskHost;

public final class AnalyticsListener2
        implements Wn,
        EventHandler,
        EventListener {
    public Object owner;

    public AnalyticsListener2(
            Object obj) {
        owner = obj;
    }

    @Override
    public final void onEvent(
            String appId,
            String eventName,
            Bundle params) {
        // TextUtils.isEmpty treats null and an empty app id alike; both only log a warning, and
        // with no client even that is skipped.
        if (TextUtils
                .isEmpty(appId)) {
            AppContext contextHolder =
                    (AppContext) owner;

            if (contextHolder.client != null) {
                Logger logger =
                        contextHolder.client.logger;

                ApiClient.ensureInitialized(logger);

                logger.warning.log(
                        eventName,
                        "AppId not known when logging event");
            }
        } else {
            Object obj =
                    owner;

            AppContext contextHolder =
                    (AppContext) obj;

            // With a known app id the event runs later as an EventTask on the context's executor
            // instead of on the caller's thread.
            contextHolder.executor().execute(
                    new EventTask(this,
                            appId, eventName, params));
        }
    }

    @Override
    public final void b(
            int errorCode,
            String appId,
            String eventName,
            boolean flag) {
        AdsHolder adsHolder = (AdsHolder) owner;
        un callback =
                adsHolder.adListener;
        // All four arguments are ignored; with no ad listener set the call does nothing.
        if (callback != null) {
            callback.s0();
        }
    }

    @Override
    public final void onSuccess(
            Object ignored) {
        TaskSource taskSource =
                (TaskSource) owner;
        Void v =
                (Void) ignored;
        TaskHost taskHost =
                (TaskHost) taskSource.host;
        // The result is cast to Void but not read; completion goes to the host's callback.
        taskHost.callback.onComplete();
    }

    public AnalyticsListener2() {}
}
