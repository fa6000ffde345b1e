/*
 * A generic lazy grid: the column count follows the window width class, items are keyed by the
 * caller's key function, and a full-width spacer ends the list.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.window.WindowType
import app.ui.window.rememberWindowInfo

/** A library tab's grid: one column on phones, more on wider windows, and room for the mini player under the last row. */
@Composable
fun <T> LibraryGrid(items: List<T>, key: (T) -> Any, itemContent: @Composable (T) -> Unit) {
    // The when covers every WindowType value (COMPACT 1, MEDIUM 2, EXPANDED 3), so a new width
    // class has to be given a column count here.
    val columns = when (rememberWindowInfo().widthType) {
        WindowType.COMPACT -> 1
        WindowType.MEDIUM -> 2
        WindowType.EXPANDED -> 3
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The keys must be unique across the list, because LazyVerticalGrid rejects a key that is
        // used twice.
        items(items, key = key) { itemContent(it) }
        // Spanning maxLineSpan makes the spacer fill a whole row whatever the column count is, so
        // it always sits below the last row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(Modifier.height(SizeConstants.DefaultIconSize))
        }
    }
}
