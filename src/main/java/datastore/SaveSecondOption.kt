package datastore

import androidx.datastore.preferences.core.MutablePreferences
import app.datastore2.AppDatastore

/** DataStore edit transform for the "skip tracks shorter than 60 s" switch. */
class SaveSecondOption(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    /**
     * Runs inside a DataStore edit; only this key is written, and other preferences keep their
     * values.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppDatastore.skipTracksShorterThan60SecondsKey] = value
    }
}
