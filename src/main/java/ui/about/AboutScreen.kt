/*
 * Renders the about page: a top bar with a back button over a scrollable column with the app icon,
 * name, version, description, a feature list, an extra section and a credits card. One back
 * callback from rememberNavigateBack is shared by the system back gesture and the toolbar arrow,
 * so both leave the screen the same way. InfoRow draws each feature entry as an icon beside a
 * string, both looked up by resource id.
 */
package ui.about

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.setting.readAppVersion
import com.brisania.musicplayer.R
import ui.common.ExtraSection
import app.navigation.rememberNavigateBack

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(navController: NavController) {
    // Read during composition, as LocalContext requires, and used below to look up the version
    // shown under the title.
    val context = LocalContext.current

    val onBack = rememberNavigateBack(navController)
    // Registering the same callback the toolbar button uses keeps the system back gesture and the
    // arrow in step.
    BackHandler(onBack = onBack)

    Column(
        Modifier.fillMaxSize().statusBarsPadding()
            .background(MaterialTheme.colorScheme.background)
    ) {
        TopAppBar(
            title = { AboutComposables.TitleLambda() },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    AboutComposables.IconLambda()
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        )

        // Children are centered horizontally, but those given fillMaxWidth (the section heading,
        // info rows and card) still span the full padded width.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))
            // Decorative only: no content description, sized to 72dp and tinted with the theme's
            // primary color.
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_music_note_24),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(id = 2131886136),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
            )
            // Whatever readAppVersion returns is shown as-is after a "v" prefix.
            Text(
                "v${readAppVersion(context)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(id = 2131886108),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(Modifier.height(24.dp))
            // fillMaxWidth overrides the column's centering, so this heading starts at the left
            // edge above the list.
            Text(
                stringResource(id = 2131886135),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            // Info rows
            listOf(
                R.drawable.ic_baseline_folder_24 to R.string.about_info_supports_scoped_storage_browsing,
                R.drawable.ic_baseline_settings_24 to R.string.about_info_powerful_audio_tag_editing,
                R.drawable.ic_baseline_playlist_play_24 to R.string.about_info_intelligent_playlist_management,
                R.drawable.ic_baseline_shuffle_24 to R.string.about_info_smart_shuffle_and_repeat_modes,
                R.drawable.ic_baseline_security_24 to R.string.about_info_multiple_picture_in_picture_modes,
                R.drawable.ic_baseline_lyrics_24 to R.string.about_info_timed_lyrics_with_local_editing,
                R.drawable.ic_baseline_flash_on_24 to R.string.about_info_panic_mode_secure_exit_with_lock

            ).forEach { (icon, text) ->
                InfoRow(icon, text)
            }

            // Every pair in the list above is a drawable id and a string id, drawn in list order
            // by InfoRow.
            Spacer(Modifier.height(16.dp))
            ExtraSection(null)
            Spacer(Modifier.height(16.dp))

            // The card's content comes from CardLambda, whose ColumnScope receiver matches the
            // type Card expects.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                content = AboutComposables.CardLambda
            )

            // Leaves room after the card so it isn't flush against the bottom of the scroll.
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * Both arguments are resource ids; one that doesn't resolve makes painterResource or
 * stringResource throw during composition.
 */
@Composable
fun InfoRow(iconRes: Int, textRes: Int) {
    // The 6dp vertical padding on each row puts 12dp between neighbouring rows.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(12.dp))
        Text(
            stringResource(id = textRes),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
