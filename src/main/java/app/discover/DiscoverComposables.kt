/*
 * Supplies fixed composable lambdas that the discover screen passes as slot content: an app-name
 * title, back, search and close icons, an about label for a row, and lazy-list items for section
 * headers, an ad and a trailing spacer. Because each lambda is a val on a singleton object, it is
 * created once and the same instance is reused on every recomposition. Titles come from string
 * resources, so they follow the device language.
 */
package app.discover

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ads3.NativeAdMediumPlacement
import app.ui.components.SizeConstants
import com.brisania.musicplayer.R as SystemRes

@Suppress("FunctionNaming")
internal object DiscoverComposables {
    /**
     * Shows the app name in bodyMedium style.
     */
    val lambda0: @Composable () -> Unit = {
        val res = SystemRes.string.app_name
        Text(
            text = stringResource(res),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * The null contentDescription in this and the next two icons makes accessibility services skip
     * the icon, so any spoken label must come from the surrounding button.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
        )
    }

    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }

    /**
     * The RowScope receiver lets it be passed only where row content is expected, such as a button
     * or menu item.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        val res = SystemRes.string.cd_about
        Text(
            text = stringResource(res),
        )
    }

    /**
     * Bold titleMedium with padding of 16 dp at the start and end, 12 dp at the top and 8 dp at
     * the bottom.
     */
    val lambda5: @Composable LazyItemScope.() -> Unit = {
        val res = SystemRes.string.discover_streams_and_stations
        val customStyle =
            MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        Text(
            text = stringResource(res),
            style = customStyle,
            modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 8.dp),
        )
    }

    val lambda6: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(SystemRes.string.discover_trending_now),
        )
    }

    val lambda7: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            title = stringResource(SystemRes.string.discover_top_radio_stations),
        )
    }

    /**
     * Shows a medium native ad as one item of the list.
     */
    val lambda8: @Composable LazyItemScope.() -> Unit = {
        NativeAdMediumPlacement()
    }

    /**
     * Ends the list with empty space, for example 80 dp when the player is 64 dp tall, so the
     * player cannot cover the last item.
     */
    val lambda9: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(SizeConstants.playerHeight + 16.dp))
    }
}
