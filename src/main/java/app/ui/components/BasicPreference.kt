/*
 * Holds a plain preference entry: key, title, optional summary, icon, category and shown value.
 */
package app.ui.components

data class BasicPreference(
    override val key: String,
    val title: String,
    val summary: String = "",
    override val category: String = "",
    val iconResId: Int? = null,
    val value: Any = "",
    val showValue: Boolean = false
) : Preference
