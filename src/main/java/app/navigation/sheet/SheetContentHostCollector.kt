/*
 * Watches a modal bottom sheet's visibility and calls one of two callbacks, both held in Compose
 * state, with a fixed back stack entry. shownContent runs each time the sheet becomes visible and
 * hiddenContent each time it becomes hidden.
 */
package app.navigation.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@OptIn(ExperimentalMaterialApi::class)
class SheetContentHostCollector(
    private val sheetState: ModalBottomSheetState,
    private val sheetNavigator: NavBackStackEntry,
    private val shownContent: MutableState<(NavBackStackEntry) -> Unit>,
    private val hiddenContent: MutableState<(NavBackStackEntry) -> Unit>,
) {
    /**
     * Suspends until the calling coroutine is cancelled. The callbacks are read from state at each
     * change, so replacing them affects later changes.
     */
    suspend fun collect() {
        snapshotFlow { sheetState.isVisible }
            .distinctUntilChanged()
            // The first value only reflects the initial visibility
            .drop(1)
            .collect {
                if (it) {
                    shownContent.value(sheetNavigator)
                } else {
                    hiddenContent.value(sheetNavigator)
                }
            }
    }
}
