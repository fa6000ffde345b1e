/*
 * Holds one on/off preference's texts, optional icon and mutable checked state.
 */
package app.ui.components

data class SwitchPreference(
    override val key: String,
    val title: String,
    val summary: String,
    override val category: String,
    val iconResId: Int?,
    @JvmField var checked: Boolean
) : Preference
