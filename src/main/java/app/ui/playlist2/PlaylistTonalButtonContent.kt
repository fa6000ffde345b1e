/*
 * Renders a button label inside a row. It reads the shared PlaylistState holder during
 * composition, so the text is recomposed when the playlist changes.
 */
package app.ui.playlist2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.model.Playlist
import com.brisania.musicplayer.R
import app.ui.theme.AppFontFamily

class PlaylistTonalButtonContent(
    private val stateHolder: State<PlaylistState>
) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(if (stateHolder.value.playlist.id == Playlist.FAVORITES.id) R.string.play
            else R.string.shuffleWithArrow),
            style =
                LocalTextStyle.current.copy(
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily
                )
        )
    }
}
