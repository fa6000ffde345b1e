/*
 * Shows the current album's name in a bold medium title style; reading albumState.value here ties
 * the title's recomposition to album changes.
 */
package app.album

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

@Composable
fun AlbumTitleContent(albumState: State<AlbumState>) {

    Text(
        text = albumState.value.album.name,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
    )
}
