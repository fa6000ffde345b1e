/*
 * Builds the app's navigation graph. Each string route is bound to either a full-screen composable
 * or a bottom sheet, and routes with path segments read them from the back-stack entry's argument
 * bundle before calling the screen. Every destination gets the same NavHostController, so moving
 * between screens depends on the route strings declared here. The bottom sheets share one
 * MutableState holding the sheet background color, and they write it during composition.
 * AppNavGraph wraps the builder extension as a function object, with START_DESTINATION naming the
 * main route, and adGatedNavigation returns an index callback that hands navigation to the ad
 * trigger.
 */
package app.navigation

import ui.about.AboutScreen
import app.compose.LanguageScreen
import app.discover.DiscoverScreen
import app.lyrics.LyricsScreen
import app.setting.SettingScreen
import scanoptions.ScanOptionsScreen
import app.ads3.AdTriggerManager.onNavigation as showAdThen
import app.album.AlbumScreen
import android.content.Context
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.preview.ArtistScreen
import callbacks.AdCallback
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetHost
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetScreen
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistSheet
import com.brisania.musicplayer.feature.song_selector.ObreFenScreen
import com.brisania.musicplayer.feature.sort_sheet.SortSheet
import com.brisania.musicplayer.runtime.MainActivity
import folders.FolderBrowserScreen
import feature.main.MainScreen
import equalizer.ui.EqualizerRoute as EqualizerScreen
import app.model.Album
import app.model.Artist
import app.model.Playlist
import app.ui.paywall.PaywallScreen
import app.player.SheetBackgroundColor
import app.ui.playlist2.PlaylistScreen
import app.search.flow.SearchScreen
import stats.StatsScreen
import theme.ThemeColorsKey
import app.model.MediaType
import app.model.PlaylistMode
import options.SortType
import app.util.findActivity

/**
 * Takes the controller that every destination navigates with and the shared sheet color state.
 * Only bottom-sheet destinations write that state, and the delete-playlist sheet does not.
 */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterial3WindowSizeClassApi::class)
fun NavGraphBuilder.appNavGraph(
    navController: NavHostController,
    sheetBackgroundColor: MutableState<SheetBackgroundColor>
) {

    // Fixed routes take no arguments. The main route's string must stay equal to
    // AppNavGraph.START_DESTINATION.
    composable("main") {
        MainScreen(navController = navController)
    }
    composable("search") {
        SearchScreen(navController = navController)
    }
    composable("setting") {
        SettingScreen(navController = navController)
    }
    composable("language") {
        LanguageScreen(navController)
    }
    composable("theme") {
        ThemeScreen(navController)
    }
    composable("scan-options") {
        ScanOptionsScreen(navController)
    }
    composable("equalizer") {
        EqualizerScreen(navController)
    }
    composable("discover") {
        DiscoverScreen(navController)
    }
    composable("lyrics") {
        LyricsScreen(navController)
    }
    composable("premium") {
        PaywallScreen(
            navController = navController
        )
    }
    composable("folder-browser") {
        FolderBrowserScreen(navController = navController)
    }
    composable("about") {
        AboutScreen(navController = navController)
    }
    composable("stats") {
        StatsScreen(navController = navController)
    }
    // The album ID is a string path segment. getString returns null when it is absent, and the ID
    // then falls back to Album.UNKNOWN.id, so AlbumScreen always receives a value.
    composable(
        route = "album/{albumID}",
        arguments = listOf(
            navArgument("albumID") {
                type = NavType.StringType
            }
        )
    ) { backStack ->
        val albumId = backStack.arguments?.getString("albumID")
            ?: Album.UNKNOWN.id

        AlbumScreen(
            albumId = albumId,
            navController = navController
        )
    }
    // Uses the same string-ID pattern as the album route, with Artist.UNKNOWN.id as the fallback.
    composable(
        route = "artist/{artistID}",
        arguments = listOf(
            navArgument("artistID") {
                type = NavType.StringType
            }
        )
    ) { backStack ->
        val artistId = backStack.arguments?.getString("artistID")
            ?: Artist.UNKNOWN.id

        ArtistScreen(
            artistID = artistId,
            navController = navController
        )
    }
    // Declared as IntType, so a navigate call must put an integer in the segment, as in
    // playlist/7. Bundle.getInt returns 0 for a missing key, so the Playlist.NONE.id fallback is
    // taken only when the entry has no argument bundle at all.
    composable(
        route = "playlist/{playlistID}",
        arguments = listOf(
            navArgument("playlistID") {
                type = NavType.IntType
            }
        )
    ) { backStack ->
        val playlistId = backStack.arguments?.getInt("playlistID")
            ?: Playlist.NONE.id

        PlaylistScreen(
            playlistId = playlistId,
            navController = navController
        )
    }
    // The type segment is an ordinal into MediaType.entries, so song-selector/1/7 selects the
    // second entry for playlist 7. A value outside the entries range throws when indexed.
    composable(
        route = "song-selector/{type}/{playlistID}",
        arguments = listOf(
            navArgument("type") { type = NavType.IntType },
            navArgument("playlistID") { type = NavType.IntType },
        )
    ) { backStack ->
        val type = MediaType.entries[
            backStack.arguments?.getInt("type")
                ?: 0
        ]
        val playlistId = backStack.arguments?.getInt("playlistID")
            ?: Playlist.NONE.id

        ObreFenScreen(
            type = type,
            playlistId = playlistId,
            navController = navController
        )
    }
    // Runs during composition, so each recomposition overwrites the shared color with the theme's
    // primary background before the value is passed on below.
    bottomSheet("music-player") {
        sheetBackgroundColor.value = SheetBackgroundColor(
            color = ThemeColorsKey.current.bgPrimary
        )
        // calculateWindowSizeClass needs an Activity, so the composition's context is first
        // resolved to one with findActivity.
        val context = LocalContext.current
        val activity = context.findActivity()
        val windowSizeClass = calculateWindowSizeClass(activity)

        MusicPlayerSheetHost(
            navController = navController,
            sheetBackgroundColor = sheetBackgroundColor.value,
            windowSizeClass = windowSizeClass
        )
    }
    // The type segment is an ordinal into SortType.entries, so bottom-sheet/sort/2 picks the third
    // entry. The same range rule as the song selector applies.
    bottomSheet(
        route = "bottom-sheet/sort/{type}",
        arguments = listOf(
            navArgument("type") {
                type = NavType.IntType
            }
        )
    ) { backStack ->
        val sortMode = SortType.entries[
            backStack.arguments?.getInt("type")
                ?: 0
        ]
        // Sort sheets use the theme's surface color rather than the player's bgPrimary.
        sheetBackgroundColor.value = SheetBackgroundColor(ThemeColorsKey.current.surface)

        SortSheet(
            sortType = sortMode,
            navController = navController
        )
    }
    // Takes two integer segments. Option is an ordinal into PlaylistMode.entries and playlistID
    // names the playlist, so bottom-sheet/playlist/0/7 gives the first mode for playlist 7.
    bottomSheet(
        route = "bottom-sheet/playlist/{option}/{playlistID}",
        arguments = listOf(
            navArgument("option") { type = NavType.IntType },
            navArgument("playlistID") { type = NavType.IntType },
        )
    ) { backStack ->
        val playlistMode = PlaylistMode.entries[
            backStack.arguments
                ?.getInt("option")
                ?: 0
        ]
        val playlistId = backStack.arguments
            ?.getInt("playlistID")
            ?: Playlist.NONE.id

        sheetBackgroundColor.value =
            SheetBackgroundColor(ThemeColorsKey.current.surface)

        PlaylistSheetScreen(
            playlistId = playlistId,
            option = playlistMode,
            navController = navController
        )
    }
    // Unlike the other sheets, this one does not write the shared color, so it keeps whichever
    // color the last sheet set.
    bottomSheet(
        route = "delete-playlist/{playlistID}",
        arguments = listOf(
            navArgument("playlistID") { type = NavType.IntType }
        )
    ) { backStack ->
        val playlistId = backStack.arguments
            ?.getInt("playlistID")
            ?: Playlist.NONE.id

        DeletePlaylistSheet(
            playlistId = playlistId,
            navController = navController
        )
    }
}

// Callback that sends the navigation for the given index through the ad flow.
fun adGatedNavigation(context: Context, navController: NavController): (Int) -> Unit = { index ->
    val activity = context.findActivity()
    val model: AdsViewModel = MainActivity.instance.adsViewModel
    showAdThen(AdCallback(navController, index), activity, model)
}

/** The graph builder the nav host is given; START_DESTINATION is the main screen. */
class AppNavGraph(
    private val navController: NavHostController,
    private val backgroundColorState: MutableState<SheetBackgroundColor>,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call registers the full route set on the given builder through the extension above,
     * using the controller and color state captured at construction.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.appNavGraph(navController, backgroundColorState)
    }

    companion object {
        /**
         * Must match a route registered in appNavGraph, and it equals the main screen's route
         * string.
         */
        const val START_DESTINATION = "main"
    }
}
