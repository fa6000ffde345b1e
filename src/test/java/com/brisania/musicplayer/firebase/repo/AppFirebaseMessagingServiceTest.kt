/*
 * Checks the messaging service on Robolectric. A message carrying notification keys must post
 * exactly one notification on the update channel, with its title and body, and tapping it must
 * open MainActivity. onNewToken must save the token under fcm_token in the fcm_token preferences.
 */
package com.brisania.musicplayer.firebase.repo

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.firebase2.FcmServiceHelper
import app.firebase2.RemoteConfigStore
import com.brisania.musicplayer.runtime.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppFirebaseMessagingServiceTest {

    @Test
    fun aReceivedMessagePostsItsNotificationAndANewTokenIsStored() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // From API 33, posting a notification needs this runtime permission, so it is granted
        // before any message arrives.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Not created, so the fields are set here instead of through the service component.
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).get()
        service.messagingHelper = FcmServiceHelper(context)
        service.sharedPreferencesHelper = RemoteConfigStore(context)

        // With gcm.n.e set to "1", RemoteMessage treats the data as a notification message and
        // reads its title and body from the gcm.n.title and gcm.n.body keys.
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "New version")
                .addData("gcm.n.body", "Update now")
                .build()
        )

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // single() fails if no notification or more than one was posted.
        val notification = manager.allNotifications.single()
        assertEquals("app_update_channel", notification.channelId)
        // android.title and android.text are the keys behind Notification.EXTRA_TITLE and
        // EXTRA_TEXT.
        assertEquals("New version", notification.extras.getString("android.title"))
        assertEquals("Update now", notification.extras.getString("android.text"))
        assertEquals(
            MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component?.className
        )

        service.onNewToken("token-2")
        assertEquals(
            "token-2",
            context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE).getString("fcm_token", null)
        )
    }
}
