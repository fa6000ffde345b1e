/*
 * Receives Firebase Cloud Messaging events: each incoming message that has a notification payload
 * is shown as a local notification, and each refreshed token is saved to shared preferences. Both
 * injected helpers are filled in onCreate before super.onCreate(), so they are set before any
 * callback runs, and the notification context comes from FcmServiceHelper. A tap opens
 * MainActivity, and swiping the notification away sends a broadcast to NotificationReceiver.
 */
package com.brisania.musicplayer.firebase.repo

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brisania.musicplayer.R
import com.brisania.musicplayer.runtime.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.firebase2.FcmServiceHelper
import app.firebase2.FirebaseServiceInjector
import app.firebase2.RemoteConfigStore
import javax.inject.Inject
import logging.AppLogger
import receivers.NotificationReceiver

@AndroidEntryPoint
class AppFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var messagingHelper: FcmServiceHelper

    @Inject
    lateinit var sharedPreferencesHelper: RemoteConfigStore

    override fun onCreate() {
        // What Hilt's generated base class does: fill the @Inject fields from the service component.
        (ServiceComponentManager(this).generatedComponent() as FirebaseServiceInjector).injectFirebaseService(this)
        // Runs after the injection above, so messagingHelper and sharedPreferencesHelper are set
        // before the Firebase base class can deliver messages or tokens.
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val helper = messagingHelper
        val logger = AppLogger.logger
        logger.setTag("FCMServiceHelper")
        logger.log("Message received: $message")

        // Only a message with a notification payload produces a local notification; a data-only
        // message is logged and nothing else happens.
        message.notification?.let { notification ->
            val title = notification.title ?: "New Message"
            val body = notification.body ?: "You have a new notification."
            // The context comes from the helper rather than the service, and every intent, system
            // service and channel below is built from it.
            val context = helper.context
            
            // Standard tap to open
            val mainIntent = Intent(context, MainActivity::class.java).apply {
                // With CLEAR_TOP, if MainActivity is already on the back stack, the activities
                // above it are closed instead of a new copy being stacked on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means every message reuses one PendingIntent
            // and replaces its contents; FLAG_IMMUTABLE satisfies the mutability flag that Android
            // 12 and later require.
            val mainPendingIntent = PendingIntent.getActivity(
                context, 0, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            
            // Handle swipe to dismiss via broadcast
            val dismissIntent = Intent(context, NotificationReceiver::class.java)
            // This also uses request code 0, but it does not clash with the content intent because
            // one is an activity PendingIntent and the other a broadcast.
            val dismissPendingIntent = PendingIntent.getBroadcast(
                context, 0, dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // The channel id here must match the one created below; on API 26+ a notification
            // posted to a channel that does not exist is not shown.
            val builder = NotificationCompat.Builder(context, "app_update_channel")
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(mainPendingIntent)
                .setDeleteIntent(dismissPendingIntent)
                .setSmallIcon(R.drawable.music_note_selector)

            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Create Channel for API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created on every message; createNotificationChannel with an
                // existing id only updates its name and description and keeps the importance the
                // user chose.
                val channel = NotificationChannel(
                    "app_update_channel",
                    "App Updates",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = "Song play timer notifications"
                }
                notificationManager.createNotificationChannel(channel)
            }

            // Permission check for API 33+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The fixed id 1 makes each new message replace the previous one instead of
                    // stacking.
                    notificationManager.notify(1, builder.build())
                } else {
                    // Without the permission the message is dropped and only printed to standard
                    // output.
                    println("Notification permission not granted")
                }
            } else {
                notificationManager.notify(1, builder.build())
            }
        }
    }

    /**
     * Called when a new FCM token is generated.
     */
    override fun onNewToken(token: String) {
        val logger = AppLogger.logger
        logger.setTag("MyFCMService")
        logger.log("Refreshed token: $token")

        // The KTX edit block applies by default, so the token is written asynchronously under the
        // key "fcm_token".
        sharedPreferencesHelper.fcmTokenPrefs.edit {
            putString("fcm_token", token)
        }
    }
}
