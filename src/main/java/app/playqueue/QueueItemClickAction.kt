/*
 * Adds its item to the playback controller on click; a null controller ignores clicks.
 */
package app.playqueue

import app.model.MediaItem
import app.player.PlaybackController

internal class QueueItemClickAction(
    private val onItemClick: PlaybackController?,
    private val item: MediaItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick?.addItem(item)
    }
}
