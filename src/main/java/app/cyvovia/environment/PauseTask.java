package app.cyvovia.environment;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.c_2;
import androidx.core.app.d_2;
import androidx.core.app.e_2;
import androidx.media3.common.Player;

import java.lang.reflect.Method;

import logging.AppLogger;

/**
 * Kind 0 pauses the environment's player. Any other kind recreates the given Activity, using a
 * reflective relaunch below API 28.
 */
public final class PauseTask implements Runnable {

    public final int kind;
    public final Object target;

    public PauseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CyvoviaEnvironment owner = (CyvoviaEnvironment) target;
                try {
                    Player localPlayer = owner.player;
                    if (localPlayer != null) {
                        localPlayer.pause();
                    }
                } catch (Exception e1) {
                    AppLogger.Logger logger = AppLogger.logger;
                    logger.setTag("ExoPlayer");
                    logger.error(e1, "Error pausing");
                }

                break;
            }
            default: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone in every branch.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // Only API 26 and 27 invoke the reflected method. Other older levels still
                        // call recreate(), but wrapped in the posted callbacks.
                        boolean usesRelaunchMethod = (sdkInt == 26 || sdkInt == 27);
                        Method relaunchMethod = e_2.f;
                        // Relaunch through the activity thread; every failure falls back to recreate().
                        relaunch: {
                            // On API 26 and 27 the reflected method must be present. At least one
                            // of e_2.e and e_2.d must be set, or the plain recreate() below is
                            // used.
                            if ((!usesRelaunchMethod || relaunchMethod != null) && (e_2.e != null || e_2.d != null)) {
                                Object token;
                                Object activityThread;
                                Application application;
                                e_2.a_2 activityLifecycleCallbacks;
                                try {
                                    token = e_2.c.get(activity);
                                    // A missing token or thread abandons the path before any
                                    // lifecycle callback is registered, so nothing needs undoing.
                                    if (token == null) {
                                        break relaunch;
                                    }
                                    activityThread = e_2.b.get(activity);
                                    if (activityThread == null) {
                                        break relaunch;
                                    }
                                    application = activity.getApplication();
                                    activityLifecycleCallbacks = new e_2.a_2(activity);
                                    application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
                                } catch (Throwable ignored) {
                                    break relaunch;
                                }
                                Handler handler = e_2.g;
                                try {
                                    // This is posted, not run inline, before the relaunch call.
                                    handler.post(new c_2(activityLifecycleCallbacks, token));
                                    try {
                                        if (usesRelaunchMethod) {
                                            // The nine arguments must match the reflected method's
                                            // signature exactly; a mismatch throws and falls back
                                            // to recreate().
                                            relaunchMethod.invoke(activityThread, token, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // This sits in finally, so the cleanup is posted even when
                                        // invoke or recreate throws.
                                        handler.post(new d_2(application, activityLifecycleCallbacks));
                                    }
                                    // Returning skips the fallback recreate() after a completed
                                    // relaunch.
                                    return;
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        // This fallback runs only when the relaunch path was skipped or threw.
                        activity.recreate();
                    }
                }

                break;
            }
        }
    }
}
