/*
 * Exposes three prebuilt composable lambdas for the playlist sheet: a close icon, a check icon and
 * a title label. Each reads its icon, string resource or typography when it is composed.
 */
package app.playlist

import androidx.compose.runtime.Composable
import com.brisania.musicplayer.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon as IconImage
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text as TextLabel
import androidx.compose.ui.res.stringResource

object PlaylistSheetComposables {
    /**
     * Each lambda is stored once in the object, so every read returns the same instance.
     */
    val content1: @Composable () -> Unit = {
        IconImage(Icons.Default.Close, null)
    }
    val content2: @Composable () -> Unit = {
        IconImage(Icons.Default.Check, null)
    }
    /**
     * The string resource and theme style are resolved at composition, so the label follows the
     * current locale and theme.
     */
    val content3: @Composable () -> Unit = {
        TextLabel(
            text = stringResource(R.string.title_your_playlist),
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
