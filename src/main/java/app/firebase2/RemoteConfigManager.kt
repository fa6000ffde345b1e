package app.firebase2

import android.util.Log
import androidx.media3.common.v_2
import app.di.RemoteConfigFetchListener
import app.flow.FlowFactory
import app.flow.RenderBlockB
import app.playback.DefaultsApplyListener
import com.google.firebase.remoteconfig.internal.b_2
import com.google.firebase.remoteconfig.internal.c_2
import core.CoreApp
import executors.DirectExecutor
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import realtime.FetchContinuation
import remoteconfig.ApplySettingsCallable
import remoteconfig.ConfigSettings
import remoteconfig.IgnoreResultContinuation
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigProvider
import tasks.TaskUtils

/**
 * Built once per process; the constructor starts the settings, defaults, fetch and listener setup
 * without waiting for any of them.
 */
@Singleton
class RemoteConfigManager @Inject constructor(
    private val prefs: RemoteConfigStore,
) {
    val remoteConfig: RemoteConfig
    private val configState = FlowFactory.create(1, 0, 2)
    val configStateFlow: RenderBlockB = configState
    /**
     * Holds every value read from the local prefs and is what configState publishes.
     */
    val configValues: MutableMap<String, String> = LinkedHashMap()

    init {
        val remote = CoreApp.getInstance().get(RemoteConfigProvider::class.java).getDefault()
        remoteConfig = remote

        ConfigSettings.Builder().apply {
            val retryCodes = c_2.j
            // 3600 seconds, so a fresh fetch happens at most once an hour.
            minimumFetchInterval = 3600L

            val settings = ConfigSettings(this)

            val settingsCallable = ApplySettingsCallable(remote, settings)
            // Settings are applied asynchronously on the remote executor; later steps do not wait
            // for them.
            TaskUtils.call(remote.executor, settingsCallable)
        }

        // Defaults are read from the bundled XML resource as <entry><key/><value/></entry> pairs
        val context = remote.context
        val defaults = HashMap<String, String>()
        // Builds a key-to-value map from <entry><key/><value/></entry> pairs; a later entry with
        // the same key replaces the earlier one.
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(2132082698)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // TEXT events count only while tagName is set, i.e. directly inside a tag,
                        // since every END_TAG clears it.
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Cleared after each entry so a key or value never carries over into
                            // the next entry.
                            key = null
                            value = null
                        }
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // On a parse error, entries read before the error stay in defaults and are still
            // applied.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        // If the map cannot become JSON the container is null and no defaults are written.
        val defaultsContainer = try {
            val builder = b_2.c()
            builder.a = JSONObject(defaults)
            builder.a()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            TaskUtils.forResult(null)
            null
        }
        if (defaultsContainer != null) {
            remote.defaultsCache.e(defaultsContainer).onSuccessTask(DirectExecutor.INSTANCE, DefaultsApplyListener())
        }

        val fetchHandler = remote.fetchHandler
        val fetchPrefs = fetchHandler.g
        val defaultInterval = c_2.i
        // Uses the stored minimum interval, falling back to the default when none has been saved.
        val minimumInterval = fetchPrefs.a.getLong("minimum_fetch_interval_in_seconds", defaultInterval)
        // Copied so adding the fetch-type header does not change fetchHandler.h itself.
        val headers = HashMap(fetchHandler.h)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        val cachedTask = fetchHandler.e.b()
        val fetchContinuation = FetchContinuation(fetchHandler, minimumInterval, headers)
        // The fetch runs only after the cached task completes; IgnoreResultContinuation drops its
        // result on success.
        val fetchTask = cachedTask.continueWithTask(fetchHandler.c, fetchContinuation)
            .onSuccessTask(DirectExecutor.INSTANCE, IgnoreResultContinuation())
        fetchTask.onSuccessTask(remote.executor, RemoteConfigFetchListener(remote))
            .addOnCompleteListener(v_2(this))

        val updateListener = RemoteConfigUpdateListener(this)
        val registry = remoteConfig.updateListeners
        // The add and startListening happen under the registry lock, so code locking the same
        // registry never sees the listener added without listening started.
        synchronized(registry) {
            registry.listeners.add(updateListener)
            registry.startListening()
        }

        // Every stored value goes through toString, so numbers, booleans and string sets arrive as
        // text. These local values are published at once, before the fetch completes.
        val configMap = prefs.remoteConfigPrefs
            .all.mapValues { it.value.toString() }
        configValues.putAll(configMap)
        configState.update(configValues)

    }
}
