/*
 * Serves two roles chosen by kind. Kind 0 adds one keyed row per radio to a lazy list, each drawn
 * by RadioItemContent with the given callback. Any other kind handles a speaker-mode toggle for a
 * context, saving the setting and showing a short toast.
 */
package app.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import android.content.Context
import app.player.SpeakerModeManager
import com.brisania.basic_library.network.discover.JamendoRadio
import util.showToast

internal class RowAction(
    private val source: Any?,
    private val kind: Int,
    private val callback: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val action = callback
        when (kind) {
            0 -> {
                val genreList = source as List<JamendoRadio>
                val l = p1 as LazyListScope
                l.items(
                    count = genreList.size,
                    key = { i -> KeySelector(kind = 0)(genreList[i]) },
                    contentType = { null },
                    itemContent = RadioItemContent(source = genreList, callback = action),
                )
            }

            else -> {
                val updated = p1 as Boolean
                val ctx = source as Context
                // Turning the mode on before the "explainer_shown" preference is set only raises
                // the given flag and returns, so the setting stays unchanged and no toast appears.
                // Turning it off skips this check.
                if (updated) {
                    if (!with(SpeakerModeManager) { ctx.getPreferences() }.getBoolean("explainer_shown", false)) {
                        (action as MutableState<Boolean>).value = true
                        return Unit
                    }
                }
                SpeakerModeManager.setEnabled(ctx, "player", updated)
                showToast(context = ctx, duration = 0, text = ctx.getString(if (updated) 2131886633 else 2131886632))
            }
        }
        return Unit
    }
}
