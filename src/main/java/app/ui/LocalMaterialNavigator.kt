package app.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.Lifecycle

/** The host's lifecycle state, read by the nav host before it releases the player on sheet close. */
class MaterialNavigator(val state: Lifecycle.State = Lifecycle.State.RESUMED)

/**
 * A static local, so providing a new value recomposes the whole subtree. The default reports
 * RESUMED.
 */
val LocalMaterialNavigator = staticCompositionLocalOf { MaterialNavigator() }
