/*
 * Draws a centred, muted footer text holding the app name, placed below the settings list.
 */
package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R

/** App name under the settings list. */
@Composable
fun FooterContent(modifier: Modifier? = null) {
    // A null modifier falls back to the empty Modifier. Full width and 24 dp padding are chained
    // after any caller modifier, so they always apply.
    Text(
        stringResource(R.string.app_name),
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(24.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
