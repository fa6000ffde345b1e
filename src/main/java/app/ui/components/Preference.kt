package app.ui.components

/**
 * Gives a setting a key and the label shown for it.
 */
interface Preference {
    fun getKey(): String
    fun getLabel(): String
}
