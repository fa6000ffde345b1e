/*
 * Exposes a clickable card for one media item. Its container is transparent, so only the row drawn
 * by MediaItemContent shows. The item, visibility, highlight and type are passed straight through
 * to that content.
 */
@file:JvmName("MediaItemCards")

package app.ui.components

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.MediaItem
import app.model.MediaType

@Composable
fun MediaItemCard(
    item: MediaItem,
    visible: Boolean,
    highlighted: Boolean,
    type: MediaType,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        MediaItemContent(
            item = item,
            visible = visible,
            highlighted = highlighted,
            type = type
        ).Content()
    }
}
