/*
 * Passes all six of its arguments to SheetHost unchanged and in the same order. The
 * SaveableStateHolder is named sheetModifier here.
 */
package app.navigation.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry

/**
 * Hosts the sheet content of [navStackItem].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SheetHostWrapper(
    columnScope: ColumnScope,
    navStackItem: NavBackStackEntry,
    bottomSheetState: ModalBottomSheetState,
    sheetModifier: SaveableStateHolder,
    onBack: (NavBackStackEntry) -> Unit,
    navigatorScope: (NavBackStackEntry) -> Unit,
) {
    // The call is positional, so it must follow SheetHost's parameter order. Swapping onBack and
    // navigatorScope would still compile, because both are (NavBackStackEntry) -> Unit, but each
    // callback would then be passed in the other's place.
    SheetHost(columnScope, navStackItem, bottomSheetState, sheetModifier, onBack, navigatorScope)
}
