/*
 * Draws the album header as three stacked parts: a top app bar with the album name and a back
 * button, then the album body with the ripple theme replaced, then the songs panel with 16 dp
 * horizontal padding. The file-level suppression covers the deprecated ripple-theme composition
 * local used below.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.album

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.model.MediaItem
import app.player.NoRippleTheme
import app.ui.components.SongsPanel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlbumHeaderItems(
    songs: List<MediaItem>,
    headerState: State<AlbumState>,
    navController: NavController
) {
    // The container is transparent, so the bar shows whatever is drawn behind it instead of a
    // filled surface.
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    TopAppBar(
        title = { AlbumTitleContent(headerState) },
        navigationIcon = { BackButtonContent(navController) },
        colors = colors
    )
    // The NoRippleTheme override covers only AlbumScreenContent; the app bar and songs panel keep
    // the surrounding ripple theme.
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        AlbumScreenContent(headerState)
    }
    SongsPanel(
        songs = songs,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
