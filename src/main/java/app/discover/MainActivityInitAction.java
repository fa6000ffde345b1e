/*
 * Kotlin action with two behaviours. Variant 0 sets a boolean state to true. Any other value runs
 * main activity startup in a set order: data migration, media service binding, billing, a session
 * counter, ads setup and a reset of the ad trigger counters. A failure in that sequence logs and
 * recreates the activity, or finishes it if recreation fails too. Finally, if the activity is
 * still alive, it installs the Compose content, with its own recreate-or-restart fallback.
 */
package app.discover;

import android.content.Intent;
import android.content.SharedPreferences;

import app.ads3.AdTriggerManager;
import app.ads3.AdsBootstrap;
import app.main.MainActivityInitComposable;
import app.migration.VersionMigration;

import com.brisania.basic_library.billing.BillingManager;
import com.brisania.musicplayer.foundation.service.MediaPlayerService;
import com.brisania.musicplayer.runtime.MainActivity;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import logging.AppLogger;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainActivityInitAction implements Function0 {

    public final int variant;
    public final Object receiver;
    /**
     * receiver must be a MutableState for variant 0 and a MainActivity for any other value.
     */
    public MainActivityInitAction(int variant, Object receiver) {
        this.variant = variant;
        this.receiver = receiver;
    }
    @Override
    public Object invoke() {
        Object receiver = this.receiver;
        switch (this.variant) {
            case 0:
                    ((MutableState) receiver).setValue(Boolean.TRUE);
                    return Unit.INSTANCE;

            default:
                    MainActivity activity = (MainActivity) receiver;

                    try {
                        // Migration runs first; if it throws, every later startup step in this
                        // block is skipped and control jumps to the recreate path.
                        VersionMigration.migrate(activity);

                        // Binding errors are caught here so that billing, the session counter and
                        // ads still initialize when the service cannot be bound.
                        try {
                            // The activity itself is passed as the ServiceConnection, so
                            // MainActivity must implement that interface.
                            activity.bindService(new Intent(activity, MediaPlayerService.class), activity, 1);
                        } catch (Exception serviceError) {
                            AppLogger.Logger logger = AppLogger.logger;
                            logger.tag("Permission");
                            logger.error(serviceError, "Failed to start media service");
                        }

                        ((BillingManager) activity.billingManagerLazy.getValue()).init();
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("in_app_review", 0);
                        // Counts launches: a missing key reads as 0, so the first launch stores 1;
                        // apply writes asynchronously.
                        int sessionCount = sharedPreferences.getInt("session_count", 0) + 1;
                        sharedPreferences.edit().putInt("session_count", sessionCount).apply();
                        AdsBootstrap.initialize(activity);
                        // The per-session ad counters and start time are reset only after
                        // AdsBootstrap.initialize, and only when every earlier step succeeded.
                        AdTriggerManager.preloadRequested = false;
                        AdTriggerManager.sessionStartMillis = System.currentTimeMillis();
                        AdTriggerManager.adsShownCount = 0;
                        AdTriggerManager.navCount = 0;
                        AdTriggerManager.spareCounter = 0;
                        AdTriggerManager.songCount = 0;
                    } catch (Exception t) {
                        AppLogger.Logger logger = AppLogger.logger;
                        logger.tag("MainActivity");
                        logger.error(t, "Error during app initialization");

                        try {
                            // If recreation itself throws, the activity finishes instead.
                            activity.recreate();
                        } catch (Exception recreateError) {
                            AppLogger.Logger recreateLogger = AppLogger.logger;
                            recreateLogger.tag("MainActivity");
                            recreateLogger.error(recreateError, "Failed to recreate activity");
                            activity.finish();
                        }
                    }

                    // Skips setContent on an activity that is being torn down, e.g. after the
                    // finish() in the failure path above.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        try {
                            MainActivityInitComposable composable = new MainActivityInitComposable(activity);
                            // The content is MainActivityInitComposable wrapped in a tracked
                            // composable lambda, with no parent composition.
                            ComponentActivityKt.setContent(activity, null, (Function2) ComposableLambdaKt.composableLambdaInstance(341230589, true, composable));
                        } catch (Exception contentError) {
                            AppLogger.Logger logger = AppLogger.logger;
                            logger.tag("MainActivity");
                            logger.error(contentError, "Error setting Compose content");

                            try {
                                activity.recreate();
                            } catch (Exception e) {
                                // Last fallback: finish this instance and start a fresh
                                // MainActivity.
                                activity.finish();
                                activity.startActivity(new Intent(activity, MainActivity.class));
                            }
                        }
                    } else {
                        AppLogger.Logger logger = AppLogger.logger;
                        logger.tag("MainActivity");
                        logger.info("Activity is destroyed/finishing, skipping setContent");
                    }
                    return Unit.INSTANCE;
        }
    }
}
