/*
 * Installs as a thread's uncaught-exception handler that logs the crash under a FATAL tag, records
 * it with Firebase Crashlytics, and then hands the same thread and throwable to the handler it
 * wrapped.
 */
package app.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brisania.musicplayer.runtime.MusicPlayerCompose;

import logging.AppLogger;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(final Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable e) {
        int marker = MusicPlayerCompose.marker;
        // Reporting must never prevent the previous handler from running.
        try {
            final AppLogger.Logger logger = AppLogger.LOGGER;
            // The tag is set first so that the error logged next carries it.
            logger.tag("FATAL");
            logger.error(e, "Uncaught exception on thread: " + thread.getName());
            // Crashlytics records the throwable as a non-fatal event here; the process continues
            // only until the wrapped handler acts.
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ignored) {}
        // With no wrapped handler the method just returns after reporting.
        final Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        if (handler != null) {
            handler.uncaughtException(thread, e);
        }
    }
}
