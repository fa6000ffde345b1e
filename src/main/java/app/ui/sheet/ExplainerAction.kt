/*
 * Handles two sheet actions chosen by an integer mode. Mode 0 hides the speaker-mode explainer,
 * records it as shown and turns speaker mode on. Any other mode flips shuffle.
 */
package app.ui.sheet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.player.PlaybackController
import app.player.SpeakerModeManager
import app.ui.cyvovia.PlayerState
import util.showToast
import com.brisania.musicplayer.R

class ExplainerAction(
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
                SpeakerModeManager.setEnabled(ctx, "player", true)
                showToast(ctx, 0, ctx.getString(R.string.speaker_mode_enabled))
            }
            else -> {
                val controller = context as PlaybackController?
                val state = arg as PlayerState
                // The new value is the opposite of the shuffle flag in the given state snapshot,
                // not the controller's live value. A null controller skips the call.
                controller?.setShuffle(!state.shuffleEnabled)
            }
        }
    }
}
