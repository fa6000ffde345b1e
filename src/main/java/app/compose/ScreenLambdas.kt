/*
 * Holds the fixed composable slot contents for the language screen: the bold title, the back
 * arrow, the search placeholder, the search icon and the list's trailing spacer. As object
 * properties, each slot gets one shared lambda instance rather than a new one on every
 * recomposition.
 */
package app.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R

internal object ScreenLambdas {
    /**
     * Reads the title from resources at composition time, so it follows the active locale.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.title_settings_language),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
        )
    }

    /**
     * Used as the back button's content; the auto-mirrored arrow flips in right-to-left layouts.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }

    /**
     * Serves as the search field's placeholder, which shows only while the field is empty.
     */
    val subtitleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.title_searchlanguage),
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Serves as the search field's leading icon, tinted with the muted variant color.
     */
    val navIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    // Bottom spacing after the last language entry
    val listSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(16.dp)
        )
    }
}
