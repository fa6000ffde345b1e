/*
 * Turns a held press into a drag start. For each gesture it takes the first down, even a consumed
 * one, and sends StartDrag for that pointer once the long-press wait succeeds.
 */
package app.reorder

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.detectReorderAfterLongPress(state: ReorderableState<*>): Modifier =
    pointerInput(Unit) {
        forEachGesture {
            val down = awaitPointerEventScope {
                awaitFirstDown(false)
            }
            // Start dragging only once the press has turned into a long press
            if (awaitLongPressOrCancellation(down) != null) {
                state.interactions.trySend(StartDrag(down.id))
            }
        }
    }
