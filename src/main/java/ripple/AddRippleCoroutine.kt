/*
 * Runs one ripple's animation, then drops it from the shared map; the finally block removes it
 * even if the coroutine is cancelled.
 */
package ripple

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateMap

suspend fun AddRippleCoroutine(
    ripple: RippleAnimation,
    ripples: SnapshotStateMap<PressInteraction.Press, RippleAnimation>,
    interaction: PressInteraction.Press
) {
    try {
        ripple.animate()
    } finally {
        ripples.remove(interaction)
    }
}
