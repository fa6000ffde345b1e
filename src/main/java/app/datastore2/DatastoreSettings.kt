/*
 * Holds a composition local for a settings store whose default value is null.
 */
package app.datastore2

import androidx.compose.runtime.compositionLocalOf

object DatastoreSettings {
    val settingsStore = compositionLocalOf<Any?> { null }
}
