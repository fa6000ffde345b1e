/*
 * Runnable that posts the stored notification under the stored id through the service's
 * notification manager; posting again with an id already shown replaces that notification, as
 * NotificationManager.notify does.
 */
package app.background;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundNotifyTask
        implements Runnable {
    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;

    public ForegroundNotifyTask(
            SystemForegroundService systemForegroundService,
            int n,
            Notification notification) {
        service = systemForegroundService;
        id = n;
        this.notification = notification;
    }

    @Override
    public final void run() {
        service.mNotificationManager.notify(id, notification);
    }
}
