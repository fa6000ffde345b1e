/*
 * Draws a back stack entry's sheet content inside the given ColumnScope.
 */
package app.navigation.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
fun SheetContentWrapper(
    navStackItem: NavBackStackEntry,
    columnScope: ColumnScope,
) {
    // Throws ClassCastException if the entry's destination is another destination type.
    val destination = navStackItem.destination as ModalBottomSheetNavigator.Destination
    destination.content.invoke(columnScope, navStackItem)
}
