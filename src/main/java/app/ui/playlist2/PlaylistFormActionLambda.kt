/*
 * Untyped error and value fields are cast according to kind on every call, so a mismatched pairing
 * throws; in the keyboard branch a null value throws too.
 */
package app.ui.playlist2

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.model.MediaItem
import app.player.PlaybackController

class PlaylistFormActionLambda internal constructor(
    val error: Any?,
    private val kind: Int,
    val value: Any?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // kind 0 toggles the favourite flag, any other kind handles a keyboard action
        when (kind) {
            0 -> {
                // A null or non-Boolean argument throws here.
                val booleanValue = p1 as Boolean
                // The MediaItem copy carrying the new flag goes to removeItem; a null controller
                // skips the call.
                val playbackController = error as PlaybackController?
                playbackController?.removeItem(
                    (value as MediaItem).copy(isFavorite = booleanValue)
                )
            }

            else -> {
                (error as SoftwareKeyboardController?)?.hide()
                (value as FocusManager).clearFocus(false)
            }
        }
    }
}
