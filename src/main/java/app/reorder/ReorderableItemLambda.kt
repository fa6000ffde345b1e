/*
 * Stores the arguments of one ReorderableItem call and replays them when invoked with a Composer.
 * This lets an instance be passed wherever a (Composer, Int) -> Unit function is expected.
 */
package app.reorder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * Recomposition callback that calls [ReorderableItem] again with the captured arguments.
 */
class ReorderableItemLambda(
    private val viewHolder: LazyItemScope,
    private val viewState: ReorderableState<*>,
    private val position: Long?,
    private val customVariable: Modifier,
    private val viewport: Int?,
    private val visibleItemsInfo: Boolean,
    private val zoomOutAmount: ComposableLambda,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored. The stored changedFlags is passed with its lowest bit set,
     * so 4 is passed as 5.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ReorderableItem(
            viewHolder,
            viewState,
            position,
            customVariable,
            viewport,
            visibleItemsInfo,
            zoomOutAmount,
            composer,
            changedFlags or 1
        )
    }
}
