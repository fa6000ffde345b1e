/*
 * Static helper that forwards an intent to Context.startForegroundService; init does no work.
 */
package app.ui.cyvovia;

import android.content.Context;
import android.content.Intent;

public final class ServiceLauncher {
    public static void init() {}

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
