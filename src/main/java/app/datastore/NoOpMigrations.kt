package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/** Default no-op migration supplier — returns an empty list so DataStore uses no migrations. */
val NoOpMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() }
