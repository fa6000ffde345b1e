/*
 * Handles Firebase Remote Config's real-time updates for a RemoteConfigManager: each update logs
 * the changed keys and activates them through the manager's instance, and each error is logged
 * with its code.
 */
package app.firebase2

import android.util.Log
import app.playback.PlaybackCallback
import logging.AppLogger
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

/**
 * Runs on every pushed config change and activates the fetched values.
 */
class RemoteConfigUpdateListener(private val manager: RemoteConfigManager) : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        Log.d("FirebaseViewModel", "Updated keys: ${configUpdate.updatedKeys}")
        val remote = manager.remoteConfig
        // Completion goes to the same kind of PlaybackCallback that the manager uses after its
        // first fetch.
        remote.activate().addOnCompleteListener(PlaybackCallback(3, manager))
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        AppLogger.tag("FirebaseViewModel")
        AppLogger.logFormatted(error, "Config update error with code: %s", error.code)
    }
}
