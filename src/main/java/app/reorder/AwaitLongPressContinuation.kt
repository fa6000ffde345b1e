/*
 * Waits to see whether a press becomes a long press. Events are read in a loop bounded by the view
 * configuration's long-press timeout, and the timeout firing counts as success. The function
 * returns null if the loop ends first, because all pointers lift, a change is consumed, or a
 * pointer leaves the bounds.
 */
package app.reorder

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastFirstOrNull
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun PointerInputScope.awaitLongPressOrCancellation(
    initialDown: PointerInputChange
): PointerInputChange? {
    // A press that another handler has already consumed is never treated as a long press.
    if (initialDown.isConsumed) {
        return null
    }

    var longPress: PointerInputChange? = null
    var currentDown = initialDown
    return try {
        // Reaching the timeout while the pointer is still held means a long press
        withTimeout(viewConfiguration.longPressTimeoutMillis) {
            awaitPointerEventScope {
                var finished = false
                // Setting finished does not skip the rest of the body. The current event is still
                // checked at the Final pass and tracked before the loop test runs again.
                while (!finished) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    if (event.changes.fastAll { it.changedToUp() }) {
                        // All pointers are up
                        finished = true
                    }

                    if (event.changes.fastAny {
                            it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding)
                        }
                    ) {
                        finished = true
                    }

                    // Consumption by other detectors shows up on the final pass
                    val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
                    if (consumeCheck.changes.fastAny { it.isConsumed }) {
                        finished = true
                    }

                    if (event.changes.fastFirstOrNull { it.id == currentDown.id }?.pressed == true) {
                        longPress = event.changes.fastFirstOrNull { it.id == currentDown.id }
                    } else {
                        // Follow another pointer that is still pressed, if any
                        val newPressed = event.changes.fastFirstOrNull { it.pressed }
                        if (newPressed != null) {
                            currentDown = newPressed
                            longPress = currentDown
                        } else {
                            finished = true
                        }
                    }
                }
            }
        }
        // This is reached only when the loop ended before the timeout, which means the press was
        // cancelled.
        null
    } catch (_: TimeoutCancellationException) {
        // If no event arrived before the timeout, longPress is still null and the original down is
        // returned.
        longPress ?: initialDown
    }
}
