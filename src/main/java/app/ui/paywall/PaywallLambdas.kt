/*
 * Supplies fixed composable lambdas for the paywall's top bar title, back arrow, theme card text
 * and decline button label. Each one is built once inside a private object and exposed through a
 * public val, so every caller gets the same function instance on each recomposition. The paywall
 * screen passes these into the content slots of TopAppBar, IconButton, Card and TextButton.
 */
package app.ui.paywall

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R

object PaywallLambdas {
    val titleContent: @Composable () -> Unit = TitleContent.instance
    val iconContent: @Composable () -> Unit = IconContent.instance
    val cardContent: @Composable ColumnScope.() -> Unit = CardContent.instance
    val textButtonContent: @Composable RowScope.() -> Unit = TextButtonContent.instance

    /**
     * Each private object creates its lambda on first access, which happens when PaywallLambdas
     * initializes its public vals above.
     */
    private object TitleContent {
        val instance: @Composable () -> Unit = { Text(stringResource(R.string.paywall_title)) }
    }
    private object IconContent {
        /**
         * The null content description leaves the arrow without a spoken label of its own.
         */
        val instance: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
    }
    private object CardContent {
        /**
         * The receiver is ColumnScope because it fills Card's content slot; the text spans the
         * card width and is centred with 16dp padding on every side.
         */
        val instance: @Composable ColumnScope.() -> Unit = {
            Text(
                stringResource(R.string.choose_a_theme),
                Modifier.fillMaxWidth().padding(16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
    private object TextButtonContent {
        val instance: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.no_thanks)) }
    }
}
