package app.playqueue

import app.model.MediaItem

/** Stable key derivation for queue items so Compose can track reorder positions correctly. */
internal class QueueItemKeyMapper : (MediaItem) -> Any {
    /**
     * Must match the key given to ReorderableItem; equal audioIds would collide.
     */
    override fun invoke(item: MediaItem): Any = item.audioId
}
