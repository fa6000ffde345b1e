package app.playqueue

import app.player.PlaybackController
import app.ui.cyvovia.PlayerState

/**
 * Called when a dragged queue row is dropped: the queue, with the row moved from [from] to [to],
 * becomes the player's queue.
 */
class QueueDragEndAction(
    private val playbackState: PlayerState,
    private val controller: PlaybackController?,
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        val queue = playbackState.items
        // Drops onto the same row are ignored. So are indices outside the current queue, which can
        // happen if the queue changed during the drag.
        if (from == to || from !in queue.indices || to !in queue.indices) return
        // Moving 0 to 2 in [a, b, c] gives [b, c, a].
        controller?.setQueue(queue.toMutableList().apply { add(to, removeAt(from)) })
    }
}
