package interaction

import androidx.compose.runtime.compositionLocalOf

/** Told of user interactions (tab and sort taps) before the screen acts on them. */
interface InteractionHandler {
    fun onInteraction()
}

/**
 * Null unless a handler is provided, so readers must handle the no-handler case.
 */
val LocalInteractionHandler = compositionLocalOf<InteractionHandler?> { null }
