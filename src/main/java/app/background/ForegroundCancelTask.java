/*
 * Runnable that cancels the notification with the stored id through the stored service's
 * notification manager when it runs.
 */
package app.background;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundCancelTask
        implements Runnable {
    public final SystemForegroundService service;
    public final int id;

    public ForegroundCancelTask(
            SystemForegroundService systemForegroundService,
            int n) {
        service = systemForegroundService;
        id = n;
    }

    @Override
    public final void run() {
        service.mNotificationManager.cancel(id);
    }
}
