/*
 * Dispatches three sheet actions by integer mode. Mode 0 hides the speaker-mode explainer and
 * records it as shown without enabling speaker mode. Mode 1 toggles play and pause. Any other mode
 * passes an artist's id to a callback.
 */
package app.ui.sheet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.model.Artist
import app.player.PlaybackController
import app.player.SpeakerModeManager
import app.ui.cyvovia.PlayerState

class PlayerAction(
    private val context: Any?,
    private val mode: Int,
    private val arg: Any?,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val flow = arg as MutableState<Boolean>
                val ctx = context as Context
                flow.value = false
                val prefs = SpeakerModeManager.getPreferences(ctx)
                prefs.edit { putBoolean("explainer_shown", true) }
            }
            1 -> {
                // The playing flag comes from the passed snapshot, so a playing state pauses and a
                // paused state plays. A null controller does nothing.
                val isPlaying = (context as PlayerState).isPlaying
                val controller = arg as PlaybackController?
                if (isPlaying) controller?.pause() else controller?.play()
            }
            else -> {
                val item = arg as Artist
                (context as (String) -> Unit).invoke(item.id)
            }
        }
    }
}
