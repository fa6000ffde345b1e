/*
 * Holds two private SharedPreferences files: one for cached Remote Config values, which
 * RemoteConfigManager reads at construction, and one named fcm_token.
 */
package app.firebase2

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfigStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    val remoteConfigPrefs: SharedPreferences =
        context.getSharedPreferences("remote_config_prefs", Context.MODE_PRIVATE)
    val fcmTokenPrefs: SharedPreferences =
        context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE)
}
