/*
 * Builds the lyrics screen. The entry composable passes its content through a gate keyed to
 * lyrics. The content stacks a transparent top bar, showing the current song's title and artist,
 * above the lyrics view, which fills the rest of the screen. The back arrow and the system back
 * gesture both run the same remembered navigate-back action.
 */
package app.lyrics

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController
import app.ads3.gateContent
import gate.GateKey
import app.navigation.rememberNavigateBack
import app.ui.cyvovia.LocalPlayerState

/**
 * Public composable entry point for the lyrics feature, shown inside the ad container.
 *
 * @param navController Controller used to leave the screen from the back arrow or back gesture.
 */
@Composable
fun LyricsScreen(navController: NavController) {
    // The screen content is composed as the lambda given to gateContent with GateKey.LYRICS, not
    // directly.
    gateContent(GateKey.LYRICS) {
        LyricsScreenContent(navController)
    }
}

/** Top bar with the current song's title and artist, followed by the lyrics view. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LyricsScreenContent(navController: NavController) {
    // Title and artist come from the player state's current item, the same item LyricsView uses to
    // choose the song to load.
    val song = LocalPlayerState.current.currentItem
    val onBack = rememberNavigateBack(navController)
    // Registering this handler sends the system back gesture to the same action as the top bar's
    // arrow.
    BackHandler(onBack = onBack)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // With a transparent container colour, the column's theme background shows through the
        // bar.
        TopAppBar(
            title = {
                Column {
                    Text(
                        text = song.title,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = song.artist,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            },
            navigationIcon = {
                IconButton(onClick = onBack, content = LyricsThemeHolder.lyricsTheme)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
        // In the Column, fillMaxSize takes only the height left below the top bar.
        LyricsView(modifier = Modifier.fillMaxSize())
    }
}
