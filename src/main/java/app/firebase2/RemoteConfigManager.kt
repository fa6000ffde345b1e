/*
 * Sets up one Firebase Remote Config instance and publishes config values through a replaying
 * flow. Construction sets a one-hour minimum fetch interval and bundled defaults, then starts a
 * fetch-and-activate. It also registers a RemoteConfigUpdateListener that activates pushed
 * changes, and both completions go to a PlaybackCallback built with this manager. Values cached in
 * RemoteConfigStore's preferences are then copied into configValues and emitted, so collectors see
 * them without waiting for a fetch.
 */
package app.firebase2

import app.playback.PlaybackCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@Singleton
class RemoteConfigManager @Inject constructor(
    val prefs: RemoteConfigStore,
) {
    val remoteConfig: FirebaseRemoteConfig
    /**
     * With a replay of one and DROP_OLDEST, tryEmit never fails, and a late collector still
     * receives the most recent map.
     */
    val configState = MutableSharedFlow<Map<String, String>>(1, 0, BufferOverflow.DROP_OLDEST)
    val configStateFlow: SharedFlow<Map<String, String>> = configState
    val configValues: MutableMap<String, String> = LinkedHashMap()

    init {
        val remote = FirebaseRemoteConfig.getInstance()
        remoteConfig = remote

        FirebaseRemoteConfigSettings.Builder().apply {
            setMinimumFetchIntervalInSeconds(3600L)

            val settings = build()

            // Settings are applied asynchronously; later steps do not wait for them.
            remote.setConfigSettingsAsync(settings)
        }

        // Defaults are read from the bundled XML resource as <entry><key/><value/></entry> pairs
        remote.setDefaultsAsync(2132082698)

        remote.fetchAndActivate()
            .addOnCompleteListener(PlaybackCallback(3, this))

        val updateListener = RemoteConfigUpdateListener(this)
        remoteConfig.addOnConfigUpdateListener(updateListener)

        // Stored values of any type become strings through toString, so an Int 5 is stored as "5".
        val configMap = prefs.remoteConfigPrefs
            .all.mapValues { it.value.toString() }
        configValues.putAll(configMap)
        configState.tryEmit(configValues)

    }
}
