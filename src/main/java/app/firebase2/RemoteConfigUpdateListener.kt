package app.firebase2

import android.util.Log
import app.playback.PlaybackCallback
import logging.AppLogger
import remoteconfig.ActivateContinuation
import remoteconfig.ConfigChange
import remoteconfig.ConfigUpdateCallback
import remoteconfig.ConfigUpdateException
import tasks.TaskUtils

/**
 * Runs on every pushed config change and activates the fetched values once both the fetched and
 * activated caches have loaded.
 */
class RemoteConfigUpdateListener(private val manager: RemoteConfigManager) : ConfigUpdateCallback {
    override fun onUpdate(configUpdate: ConfigChange) {
        Log.d("FirebaseViewModel", "Updated keys: ${configUpdate.updatedKeys}")
        val remote = manager.remoteConfig
        val fetchedTask = remote.fetchedCache.b()
        val activatedTask = remote.activatedCache.b()
        // whenAllComplete finishes whether each task succeeds or fails; ActivateContinuation then
        // receives both tasks.
        val bothDone = TaskUtils.whenAllComplete(fetchedTask, activatedTask)
        val activate = ActivateContinuation(remote, fetchedTask, activatedTask)
        bothDone.continueWithTask(remote.executor, activate).addOnCompleteListener(PlaybackCallback(3, manager))
    }

    /**
     * Errors are only logged with their code; nothing is retried here.
     */
    override fun onError(error: ConfigUpdateException) {
        AppLogger.tag("FirebaseViewModel")
        AppLogger.logFormatted(error, "Config update error with code: %s", error.code)
    }
}
