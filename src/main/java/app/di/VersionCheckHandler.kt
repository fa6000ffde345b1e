package app.di

import android.content.Context
import com.brisania.musicplayer.runtime.MainActivity

class VersionCheckHandler(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(deviceId: String?) {
        // A null id skips both the version check and the registration.
        if (deviceId != null) {
            // The device is registered again only when the stored app version differs from the current one
            val storedVersion = activity.deviceViewModel.repository.context
                .getSharedPreferences("APP_VERSION_STORED", Context.MODE_PRIVATE)
                .getString("APP_VERSION_STORED", "0").toString()
            // A missing key reads as "0", so a first run registers unless getAppVersion itself
            // returns "0".
            if (storedVersion != activity.deviceViewModel.repository.getAppVersion()) {
                activity.deviceViewModel.registerDeviceManually(deviceId, IgnoreErrorHandler())
            }
        }
    }
}
