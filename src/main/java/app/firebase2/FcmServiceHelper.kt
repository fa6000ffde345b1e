/*
 * Fetches the current Firebase Cloud Messaging registration token by suspending on the Firebase
 * task, and turns any failure into a null result after logging it.
 */
package app.firebase2

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await
import logging.AppLogger

@Singleton
class FcmServiceHelper @Inject constructor(
    @ApplicationContext val context: Context
) {
    suspend fun getToken(): String? {
        try {
            return FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            // Failures are logged and swallowed, so callers must treat null as meaning no token is
            // available.
            AppLogger.tag("FCMServiceHelper")
            AppLogger.logException(e, "Failed to get FCM token")
            return null
        }
    }
}
