package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

/**
 * A holder for a single preferences [DataStore] instance, keeping it as a lazily-initialised
 * singleton per [Context]. Use [getValue] (or the `by` syntax on an [Context] property) to
 * obtain the [Preferences] store.
 *
 * Typical usage:
 * ```
 * val Context.dataStore by createDataStore(name = "settings")
 *
 * // Read a value:
 * val flow: Flow<String?> = context.dataStore.data.map { it[stringPreferencesKey("theme")] }
 *
 * // Write a value:
 * scope.launch { context.dataStore.edit { it[stringPreferencesKey("theme")] = "dark" } }
 * ```
 *
 * @param name File name (without extension) used to store the DataStore file in
 *   `<filesDir>/datastore/<name>.preferences_pb`.
 * @param corruptionHandler Optional handler invoked when the underlying file is corrupted.
 * @param produceMigrations Migrations to apply to the DataStore before it is used.
 * @param scope Coroutine scope that the DataStore's internal coroutines run in.
 */
class DataStoreDelegate(
    val name: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) {
    /**
     * Volatile so that a thread taking the fast path without the lock sees a fully published
     * instance.
     */
    @Volatile
    var instance: DataStore<Preferences>? = null
    val lock = Any()

    /** Returns the [Preferences] DataStore for [thisRef], lazily initialised on first access. */
    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking: the unlocked read avoids synchronisation after the first call,
        // and the check inside the lock stops two threads from both creating a store.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                // The application context is captured so the store, which outlives the caller,
                // does not hold an Activity.
                val appContext = thisRef.applicationContext
                val migrations = produceMigrations.invoke(appContext)
                val fileProvider = DataStoreFileProvider(appContext, this)

                // Only one DataStore may be active per file, so this must run once per delegate;
                // migrations and the file provider are produced only at that point.
                instance = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = migrations,
                    scope = scope,
                    produceFile = fileProvider
                )
            }
            // Non-null here because it was either already set or assigned just above, both under
            // the lock.
            instance!!
        }
    }
}
