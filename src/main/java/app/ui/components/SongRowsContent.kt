/*
 * Emits one clickable text row per label with no container of its own, so the enclosing Card's
 * column stacks them vertically.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.theme.AppFontFamily

@Composable
fun SongRowsContent(
    items: List<String>,
    onRemove: () -> Unit,
    onItemClick: (Int) -> Unit,
) {
    // A click calls onRemove first, then onItemClick with the zero-based index, so the third label
    // reports 2. Padding precedes clickable, so the 8dp margin cannot be clicked.
    items.forEachIndexed { index, item ->
        Text(
            text = item,
            style = MaterialTheme.typography.titleSmall.copy(fontFamily = AppFontFamily),
            modifier
            = androidx.compose.ui.Modifier.padding(8.dp).clickable(
                onClick = {
                    onRemove()
                    onItemClick(index)
                },
            ),
        )
    }
}
