/*
 * Writes the given theme setting's ordinal into the preferences under AppDatastore.uiModeKey.
 */
package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences
import app.theme.ThemeSettings

internal class SetUiModeAction(private val uiMode: ThemeSettings) {
    var result: MutablePreferences? = null

    suspend operator fun invoke() {
        // result must be assigned before invoking, or this throws NullPointerException.
        val preferences = result!!
        val key = AppDatastore.uiModeKey
        val value = uiMode.ordinal
        preferences[key] = value
    }
}
