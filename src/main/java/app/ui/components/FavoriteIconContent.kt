/*
 * Renders a filled heart when the given song is marked favorite, otherwise an outlined heart, with
 * no content description.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.model.MediaItem
import com.brisania.musicplayer.R

@Composable
internal fun FavoriteIconContent(song: MediaItem) {
    Image(
        painter = painterResource(id = if (song.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border),
        contentDescription = null
    )
}
