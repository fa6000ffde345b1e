/*
 * Keeps the speaker mode on/off flag in memory as a StateFlow and persists it in private shared
 * preferences. Each change is also logged to analytics. initialize loads the stored value once per
 * process. setEnabled calls initialize first, so the stored value is in place before the
 * comparison. After that it writes memory, preferences and analytics only when the value actually
 * changes.
 */
package app.player

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import app.analytics.AnalyticsHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SpeakerModeManager {
    private const val PREFS_NAME = "speaker_mode"
    private const val KEY_ENABLED = "enabled"

    val enabledMutableState = MutableStateFlow(false)
    val enabledState: StateFlow<Boolean> = enabledMutableState.asStateFlow()

    @Volatile
    var initialized = false

    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        val prefs = context.getPreferences()
        enabledMutableState.value = prefs.getBoolean(KEY_ENABLED, false)
    }

    fun setEnabled(context: Context, source: String, enabled: Boolean) {
        initialize(context)
        // Calls that repeat the current value stop here, so they write no preference and log no
        // event.
        if (enabledMutableState.value == enabled) return
        enabledMutableState.value = enabled
        context.getPreferences().edit { putBoolean(KEY_ENABLED, enabled) }
        val state = if (enabled) "on" else "off"
        AnalyticsHolder.logEvent(
            Bundle().apply {
                putString("state", state)
                putString("source", source)
            },
            "speaker_mode_change"
        )
        // The same "on" or "off" string goes into the event bundle and the user property.
        AnalyticsHolder.analytics.setUserProperty("speaker_mode", state)
    }

    @JvmName("preferencesOf")
    fun getPreferences(context: Context): SharedPreferences = context.getPreferences()

    /**
     * Using the application context means that any context, such as an activity, resolves to the
     * same preferences file.
     */
    fun Context.getPreferences(): SharedPreferences =
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
