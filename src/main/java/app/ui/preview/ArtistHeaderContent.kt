/*
 * Shows the current artist from the shared state as a card on the surface-variant colour, padded
 * 16dp sideways and 8dp vertically.
 */
package app.ui.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.artistCard

/**
 * Reads artistState.value during composition, so the card recomposes whenever the holder gets a
 * new ArtistState.
 */
@Composable
fun ArtistHeaderContent(artistState: State<ArtistState>) {
    artistCard(
        artist = artistState.value.artist,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        onClick = {}
    )
}
