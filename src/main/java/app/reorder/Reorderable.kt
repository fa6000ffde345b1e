package app.reorder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.zIndex
import kotlinx.coroutines.channels.Channel

// Drag-to-reorder for lazy lists, in the shape of the "reorderable" library the queue was built on
// (that library is not served here).

/** Asks [reorderable] to start dragging the item under pointer [id]. */
data class StartDrag(val id: PointerId, val offset: Offset? = null)

/**
 * The drag of one item: [onMove] is called each time it passes a neighbour's middle, [onDragEnd]
 * with the first and last index once it is dropped.
 */
abstract class ReorderableState<T>(
    val onMove: (ItemPosition, ItemPosition) -> Unit,
    val onDragEnd: ((Int, Int) -> Unit)?,
) {
    /**
     * The unlimited buffer means sending a StartDrag never suspends or drops while a drag is in
     * progress.
     */
    val interactions = Channel<StartDrag>(Channel.UNLIMITED)

    var draggingKey: Any? by mutableStateOf(null)
        private set

    // How far the dragged item is drawn from where the list lays it out.
    var draggingOffset by mutableFloatStateOf(0f)
        private set

    /**
     * -1 means no drag has started, and endDrag then reports nothing.
     */
    private var startIndex = -1

    protected abstract val visibleItems: List<T>
    protected abstract fun T.index(): Int
    protected abstract fun T.key(): Any
    protected abstract fun T.start(): Int
    protected abstract fun T.size(): Int

    fun startDrag(position: Float): Boolean {
        // Hit-tests in list pixels. A position on no visible item starts no drag and returns
        // false.
        val item = visibleItems.firstOrNull { position.toInt() in it.start() until it.start() + it.size() } ?: return false
        draggingKey = item.key()
        draggingOffset = 0f
        startIndex = item.index()
        return true
    }

    fun dragBy(delta: Float) {
        // Once the dragged item scrolls out of view, deltas are dropped and the offset stops
        // growing.
        val dragged = visibleItems.firstOrNull { it.key() == draggingKey } ?: return
        draggingOffset += delta
        val top = dragged.start() + draggingOffset
        val bottom = top + dragged.size()
        // The target is the first other visible item whose middle the leading edge has crossed.
        // That is the bottom edge when moving down and the top edge when moving up.
        val target = visibleItems.firstOrNull {
            val middle = it.start() + it.size() / 2f
            it.key() != dragged.key() &&
                (if (it.index() > dragged.index()) bottom > middle else top < middle)
        } ?: return
        onMove(ItemPosition(dragged.index(), dragged.key()), ItemPosition(target.index(), target.key()))
        // The list lays the item out in the target's slot; keep it where the finger holds it.
        val newStart = if (target.index() > dragged.index()) target.start() + target.size() - dragged.size() else target.start()
        // Example: an item 100 tall at 0 is dragged down 70, so its top is 70 and its bottom 170.
        // It passes a 60-tall target at 100, whose middle is 130. Its new slot starts at 60, so
        // the offset becomes 10.
        draggingOffset = top - newStart
    }

    fun endDrag() {
        // If the item is no longer visible, the drop counts as landing where it started.
        val endIndex = visibleItems.firstOrNull { it.key() == draggingKey }?.index() ?: startIndex
        val from = startIndex
        draggingKey = null
        draggingOffset = 0f
        startIndex = -1
        // State is cleared first, then onDragEnd fires at most once, and only if a drag had begun.
        if (from >= 0) onDragEnd?.invoke(from, endIndex)
    }

    /**
     * Only the dragged item is offset, and a null key never matches.
     */
    fun offsetOf(key: Any?): Float = if (key != null && key == draggingKey) draggingOffset else 0f
}

class ReorderableLazyListState(
    val listState: LazyListState,
    onMove: (ItemPosition, ItemPosition) -> Unit,
    onDragEnd: ((Int, Int) -> Unit)?,
) : ReorderableState<LazyListItemInfo>(onMove, onDragEnd) {
    /**
     * Read fresh from the layout info each time, so it follows scrolling.
     */
    override val visibleItems: List<LazyListItemInfo> get() = listState.layoutInfo.visibleItemsInfo
    override fun LazyListItemInfo.index() = index
    override fun LazyListItemInfo.key() = key
    /**
     * offset runs along the list's main axis, which suits only vertical lists here.
     */
    override fun LazyListItemInfo.start() = offset
    override fun LazyListItemInfo.size() = size
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    onDragEnd: ((Int, Int) -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
): ReorderableLazyListState {
    // The latest callbacks are read on each call. The state is rebuilt only for a new listState,
    // not when the lambdas change.
    val move by rememberUpdatedState(onMove)
    val end by rememberUpdatedState(onDragEnd)
    return remember(listState) {
        ReorderableLazyListState(listState, { from, to -> move(from, to) }, { from, to -> end?.invoke(from, to) })
    }
}

/** Follows the pointer that a [StartDrag] names until it is lifted (vertical lists). */
fun Modifier.reorderable(state: ReorderableState<*>): Modifier = pointerInput(state) {
    for (start in state.interactions) {
        awaitPointerEventScope {
            // The named pointer must still be down when its request is handled, otherwise the
            // request is dropped.
            val down = currentEvent.changes.firstOrNull { it.id == start.id && it.pressed } ?: return@awaitPointerEventScope
            // An explicit offset in the StartDrag takes precedence over the down position.
            if (!state.startDrag((start.offset ?: down.position).y)) return@awaitPointerEventScope
            while (true) {
                // Taken on the initial pass, so the list does not scroll with the drag.
                val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == start.id }
                // Lifting the pointer, or its disappearing from the event, ends the drag.
                if (change == null || !change.pressed) break
                state.dragBy(change.positionChange().y)
                change.consume()
            }
            state.endDrag()
        }
    }
}

/** One row of a reorderable list; [content] learns whether it is the row being dragged. */
@Composable
fun LazyItemScope.ReorderableItem(
    state: ReorderableState<*>,
    key: Any?,
    modifier: Modifier = Modifier,
    index: Int? = null,
    orientationLocked: Boolean = true,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    // A null key never counts as dragging.
    val isDragging = key != null && key == state.draggingKey
    // The dragged row draws above the others and is only translated, not animated, so it stays
    // under the finger.
    val itemModifier = if (isDragging) {
        Modifier.zIndex(1f).graphicsLayer { translationY = state.offsetOf(key) }
    } else {
        // Other rows slide into their new slots without fading.
        Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
    }
    Box(modifier.then(itemModifier)) { content(isDragging) }
}
