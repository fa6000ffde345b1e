/*
 * Runs one of several click behaviours, chosen by the action code. parent and data are cast to a
 * different type for each code, so a caller must pass the matching pair or the cast throws.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.model.MediaItem
import app.player.PlaybackController
import app.ui.cyvovia.PlayerState

class ClickAction(
	val parent: Any?,
	val action: Int,
	val data: Any?
) : (() -> Unit)
{
	override fun invoke()
	{
		when (action)
		{
			// Passes the opposite of the item's current favorite flag.
			0 -> (parent as ((Boolean) -> Unit)).invoke(!(data as MediaItem).isFavorite)
			1 -> (data as MutableState<String?>).run {
				// A non-null value is only cleared; the parent callback runs only when the value
				// is already null.
				if (value != null)
				{
					value = null
				} else
				{
					(parent as (() -> Unit)).invoke()
				}
			}

			2 -> {
				(parent as PlaybackController?)
					?.addItem(data as MediaItem)
			}

			3 -> (parent as PlayerState).isPlaying.let { playing ->
				val controller = data as PlaybackController?
				if (playing)
					controller?.pause()
				else
					controller?.play()
			}

			else -> {
				// Any code other than 0 to 3 navigates to the album route built from the id.
				val id = data as String
				(parent as NavController).navigate("album/$id")
			}
		}
	}
}
