/*
 * Wraps the menu rows in a Card with the theme's medium shape, gives the card the caller's
 * modifier, and passes both callbacks to SongRowsContent.
 */
package app.ui.components

import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun SongMenuSheet(
    modifier: androidx.compose.ui.Modifier,
    items: List<String>,
    onDismissRequest: () -> Unit,
    onItemClick: (Int) -> Unit,
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        content = { SongRowsContent(items, onDismissRequest, onItemClick) },
    )
}
