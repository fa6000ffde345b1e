package app.firebase2

import android.content.Context
import app.tasks.await
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import logging.AppLogger

@Singleton
class DefaultFirebaseMessagingServiceHelper @Inject constructor(
    @ApplicationContext private val appContext: Context
) {
    /**
     * Any failure of the token task is logged under the "FCMServiceHelper" tag and turned into
     * null, so callers must handle a missing token.
     */
    suspend fun getToken(): String? {
        try {
            return await(FirebaseMessaging.getInstance().token)
        } catch (e: Exception) {
            AppLogger.tag("FCMServiceHelper")
            AppLogger.logException(e, "Failed to get FCM token")
            return null
        }
    }
}
