/*
 * Wraps ArtistCard in a clickable Material 3 Card with the surfaceVariant container colour,
 * passing through the caller's modifier and click handler.
 */
package app.ui.components

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.MediaItem

@Composable
fun ArtistItemButton(
    artist: MediaItem,
    isSelected: Boolean,
    modifier: Modifier,
    cornerRadius: Float,
    onClick: () -> Unit
) {
    // cornerRadius is used as the dragged elevation in dp, so 8f gives 8dp while dragged; the
    // other elevation states keep the card defaults.
    val elevation = CardDefaults.cardElevation(draggedElevation = cornerRadius.dp)

    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        elevation = elevation
    ) {
        ArtistCard(artist, isSelected)
    }
}
