/*
 * Builds deferred actions: showCallback picks a branch by ActionType and returns a no-argument
 * lambda that casts receiver and argument and runs the action only when it is invoked. SWITCH
 * passes a SkipForwardBackward to a function receiver. SHARE reads the current item from a
 * PlayerState and opens a share sheet through a Context. Every other type passes a String to a
 * function receiver. A wrong type therefore fails with ClassCastException at invocation, not when
 * the lambda is created.
 */
package app.ui.components

import android.content.Context
import android.content.Intent
import options.SkipForwardBackward
import app.ui.cyvovia.PlayerState

object ActionCallback {
    fun showCallback(
        receiver: Any,
        actionType: ActionType,
        argument: Any
    ): () -> Unit {
        return when (actionType) {
            ActionType.SWITCH -> {
                {
                    // The function type is erased, so only the cast to a one-argument function is
                    // checked. The SkipForwardBackward cast on the argument is checked.
                    @Suppress("UNCHECKED_CAST")
                    (receiver as (SkipForwardBackward) -> Unit).invoke(argument as SkipForwardBackward)
                }
            }
            ActionType.SHARE -> {
                {
                    val song = (receiver as PlayerState).currentItem
                    val name = song.title
                    val context = argument as Context
                    val artist = song.artist
                    val shareText = "🎵 Listening to \"$name\" by $artist"
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }

                    // createChooser always shows the picker; a Context that is not an Activity
                    // needs FLAG_ACTIVITY_NEW_TASK to start it.
                    context.startActivity(Intent.createChooser(sendIntent, "Share Song"))
                }
            }
            else -> {
                {
                    @Suppress("UNCHECKED_CAST") (receiver as (String) -> Unit).invoke(argument as String)
                }
            }
        }
    }
}
