/*
 * Renders the artist's name as the top bar title in bold titleLarge type, following state updates
 * because the state is read during composition.
 */
package app.ui.preview

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ArtistTitleText(artistState: State<ArtistState>) {
    Text(
        text = artistState.value.artist.name,
        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    )
}
