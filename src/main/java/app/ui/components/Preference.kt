/*
 * Declares a type that exposes a read-only string key and category.
 */
package app.ui.components

interface Preference {
    val key: String
    val category: String
}
