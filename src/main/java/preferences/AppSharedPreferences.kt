package preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The ads view model's handle on the same two preference files RemoteConfigStore opens. */
@Singleton
class AppSharedPreferences @Inject constructor(
    @ApplicationContext context: Context,
) {
    /**
     * Android keeps one instance per file name, so every opener of the same name shares its
     * contents.
     */
    private val remoteConfigPrefs: SharedPreferences =
        context.getSharedPreferences("remote_config_prefs", Context.MODE_PRIVATE)
    private val fcmTokenPrefs: SharedPreferences =
        context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE)
}
