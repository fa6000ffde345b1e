package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogger

/** Delete-intent target of the push notifications: a swiped-away message is only logged. */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Logged under the FCMServiceHelper tag; dismissing a notification has no other effect.
        AppLogger.tag("FCMServiceHelper").log("Notification dismissed")
    }
}
