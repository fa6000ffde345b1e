/*
 * Shows the add-playlist image and picks its variant from the current UI mode.
 */
package app.ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.uimode.UiModeState
import app.theme.ThemeSettings
import com.brisania.musicplayer.R

@Composable
fun ToggleIconContent2(model: UiModeState) {
    // Dark and dynamic dark both select ic_add_playlist_style. Any other mode gets the variant
    // whose name ends in _dark.
    val resId = if (model.uiMode == ThemeSettings.DARK || model.uiMode == ThemeSettings.DYNAMIC_DARK) R.drawable.ic_add_playlist_style else R.drawable.ic_add_playlist_style_dark

    Image(
        painter = painterResource(id = resId),
        contentDescription = null
    )
}
