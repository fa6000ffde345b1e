/*
 * Declares one reorderable row per queue item in a lazy list; each row is keyed by audioId,
 * animates its elevation from 0 to 4 dp while dragged, and gets a click action adding the item to
 * the playback controller.
 */
package app.playqueue

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.model.MediaItem
import app.player.PlaybackController
import app.nowplaying.isSongPlaying as isItemPlaying
import app.ui.components.ReorderableQueueItemContent
import app.reorder.ReorderableItem
import app.reorder.ReorderableLazyListState

/**
 * [LazyListScope] builder that declares a keyed, reorderable queue list.
 *
 * Each row is wrapped in a [ReorderableItem] and gets a raised elevation while it is dragged.
 */
class PlayQueueListBuilder(
    private val items: MutableList<MediaItem>,
    private val reorderState: ReorderableLazyListState,
    private val onItemClick: PlaybackController?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list key and the ReorderableItem key both come from audioId, so the drag state and
        // the lazy list track the same row.
        scope.items(items, key = QueueItemKeyMapper()) { item ->
            ReorderableItem(reorderState, key = item.audioId) { isDragging ->
                val elevation = animateDpAsState(if (isDragging) 4.dp else 0.dp)
                val elevationValue = elevation.value
                val isPlaying = isItemPlaying(item)
                val modifier = Modifier
                    .fillParentMaxWidth()
                    .shadow(elevation.value)
                // Keyed on controller and item, so the click action is rebuilt only when either
                // changes.
                val onClick = remember(onItemClick, item) { QueueItemClickAction(onItemClick, item) }
                ReorderableQueueItemContent(item, isPlaying, modifier, elevationValue, onClick)
            }
        }
    }
}
