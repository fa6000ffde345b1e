package app.playqueue

import app.model.MediaItem
import app.reorder.ItemPosition

/**
 * Invoked while the user drags a queue item to a new position.
 *
 * Moves the item at the source index to the target index and writes the resulting order back
 * into [items].
 */
internal class QueueReorderAction(
    private val items: MutableList<MediaItem>,
) : (ItemPosition, ItemPosition) -> Unit {
    /**
     * A from or to index outside the list throws IndexOutOfBoundsException from removeAt or add.
     */
    override fun invoke(from: ItemPosition, to: ItemPosition) {
        val fromIndex = from.index
        val toIndex = to.index

        // Same position: keep the current order.
        val updated =
            if (fromIndex == toIndex) {
                val ch = items.toList()
                ch
            } else {
                // Reorders a copy, then writes it back in one clear-and-refill. Example: moving 0
                // to 2 in [a, b, c] removes a to get [b, c], then inserts at 2 to get [b, c, a].
                items
                    .toMutableList()
                    .also { list ->
                        val item = list.removeAt(fromIndex)
                        list.add(toIndex, item)
                    }
            }
        items.clear()
        items.addAll(updated)
    }
}
