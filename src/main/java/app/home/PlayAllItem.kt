/*
 * Returns a list-item body that shows the given songs in a SongsPanel with 16 dp horizontal
 * padding; the home list uses it as its Play All header.
 */
package app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.MediaItem
import app.ui.components.SongsPanel

internal fun PlayAllItem(
    items: List<MediaItem>
): @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.padding(horizontal = 16.dp)

    SongsPanel(songs = items, modifier = modifier)
}
