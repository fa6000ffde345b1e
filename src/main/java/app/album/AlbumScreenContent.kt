/*
 * Renders the current album as a padded card tinted with the theme's surface variant color.
 */
package app.album

import androidx.compose.runtime.State
import androidx.compose.material3.MaterialTheme
import app.ui.components.AlbumCards
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AlbumScreenContent(albumState: State<AlbumState>) {

    // Reading value during composition subscribes this composable, so it recomposes when the state
    // changes.
    val album = albumState.value.album

    val primaryColor = MaterialTheme.colorScheme.surfaceVariant

    AlbumCards.showAlbumCard(
        album,
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        primaryColor,
        remember { {} },
    )
}
