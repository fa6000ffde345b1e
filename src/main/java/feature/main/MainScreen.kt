/*
 * Builds the main screen: a transparent top bar with settings, discover, search and sort-menu
 * buttons, a four-tab row, and a horizontal pager showing the home, albums, artists and
 * playlist-list pages. One pager state drives both the tab row and the pager, so tapping a tab,
 * swiping or pressing back changes the page and the tab selection follows. The sort menu and the
 * playlist page's callback both notify the interaction handler, wait 800 ms, then navigate to a
 * bottom-sheet route built from enum ordinals. ScreenHost sits in the same Box after the column.
 */
package feature.main

import androidx.compose.foundation.layout.statusBarsPadding
import app.settings.SettingsStore

import albums.AlbumsScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import artists.ArtistsScreen

import com.google.accompanist.pager.HorizontalPager

import com.google.accompanist.pager.rememberPagerState

import app.ui.components.ScreenHost
import app.ui.components.showSongMenu

import app.home.HomeScreen

import interaction.LocalInteractionHandler

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import options.SortType
import app.model.Playlist
import app.model.PlaylistMode

import app.ui.cyvovia.LocalPlayerState

import app.playlist.list.PlaylistListScreen

import settings.LocalThemeSettings

import theme.IndicatorShape
import theme.UnselectedTextDark
import theme.UnselectedTextLight
import com.brisania.musicplayer.R

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, com.google.accompanist.pager.ExperimentalPagerApi::class)
@Composable
fun MainScreen(navController: NavController) {
    // Titles are in pager page order, from index 0 (home) to 3 (playlists), so a tab index is also
    // a page index.
    val tabTitle = listOf(
        stringResource(R.string.tab_home),
        stringResource(R.string.albums),
        stringResource(R.string.artists),
        stringResource(R.string.tab_playlist)
    )
    val interactionHandler = LocalInteractionHandler.current
    val playerState = LocalPlayerState.current
    val scope = rememberCoroutineScope()

    // Single source for the current page: the back handler, the tab selection and indicator, the
    // sort-type choice and the pager all read it.
    val pagerState = rememberPagerState()

    // Survives recomposition; true keeps the sort menu composed, and only the menu's dismiss
    // callback sets it back to false.
    val sortMenuVisible = remember { mutableStateOf(false) }

    // Remembered per scope and pager state so the same lambda is reused; the suspend scrollToPage
    // runs in a launched coroutine and jumps to the page without animating.
    val scrollToPage: (Int) -> Unit = remember(scope, pagerState) {
        { page -> scope.launch { pagerState.scrollToPage(page) } }
    }

    // Back on any tab but home first returns to home; only on home does it pop the back stack,
    // e.g. on page 2 one press goes to page 0 and a second press pops.
    BackHandler {
        if (pagerState.currentPage != 0) scrollToPage(0) else navController.popBackStack()
    }

    // statusBarsPadding keeps the content below the status bar; the Box lets ScreenHost be drawn
    // over the column.
    Box(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
        Column {
            TopAppBar(
                title = MainScreenSingletons.EmptyContent,
                modifier = Modifier,
                navigationIcon = {
                    IconButton(onClick = { navController.navigate("setting") }) {
                        MainScreenSingletons.NavigationIcon()
                    }
                },
                actions = {
                    IconButton(onClick = { navController.navigate("discover") }) {
                        Icon(Icons.Filled.Explore, contentDescription = null)
                    }
                    IconButton(onClick = { navController.navigate("search") }) {
                        MainScreenSingletons.ActionIcon()
                    }
                    IconButton(onClick = { sortMenuVisible.value = true }) {
                        MainScreenSingletons.MenuIcon()
                    }

                    if (sortMenuVisible.value) {
                        // Single entry, so a click in this menu always leads to the sort sheet for
                        // the current tab.
                        val sortMenuTitles = listOf(stringResource(R.string.sort_playlists))
                        showSongMenu(
                            items = sortMenuTitles,
                            modifier = Modifier.padding(8.dp),
                            onDismissRequest = { sortMenuVisible.value = false },
                            onClick = {
                                scope.launch {
                                    // With no handler the call is skipped, but the 800 ms wait and
                                    // the navigation still happen.
                                    interactionHandler?.onInteraction()
                                    delay(800)
                                    // The sort sheet is opened for the type shown on the current tab
                                    val sortType = when (pagerState.currentPage) {
                                        0 -> SortType.SONG
                                        1 -> SortType.ALBUM
                                        2 -> SortType.ARTIST
                                        3 -> SortType.PLAYLIST
                                        else -> SortType.SONG
                                    }
                                    // The route carries the enum ordinal, so reordering SortType
                                    // changes which sort sheet opens.
                                    navController.navigate("bottom-sheet/sort/${sortType.ordinal}")
                                }
                            }
                        )
                    }
                },
                windowInsets = TopAppBarDefaults.windowInsets,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
            // Selection and indicator position both come from the pager state, so they follow
            // swipes as well as taps.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .pagerTabIndicatorOffset(pagerState, tabPositions)
                            .height(4.dp)
                            .clip(IndicatorShape)
                            .background(MaterialTheme.colorScheme.primary)
                    )
                },
                tabs = {
                    tabTitle.forEachIndexed { index, title ->
                        val selected = pagerState.currentPage == index
                        // Tapping jumps the pager straight to this tab's index.
                        Tab(
                            selected = selected,
                            onClick = { scrollToPage(index) },
                            text = { TabTitleContent(title, selected) },
                        )
                    }
                }
            )
            // The count of 4 matches the four titles; each index maps to its page in the same
            // order as the titles.
            HorizontalPager(
                count = 4,
                state = pagerState,
                content = { index ->
                    when (index) {
                        0 -> HomeScreen()
                        1 -> AlbumsScreen(navController)
                        2 -> ArtistsScreen(navController)
                        // Same notify, wait and navigate flow as the menu, to the playlist sheet in
                        // NEW mode.
                        3 -> PlaylistListScreen(navController) {
                            scope.launch {
                                interactionHandler?.onInteraction()
                                delay(800)
                                navController.navigate("bottom-sheet/playlist/${PlaylistMode.NEW.ordinal}/${Playlist.NONE.id}")
                            }
                        }
                    }
                }
            )
        }
        // Drawn after the column in the Box, so it is layered over the top bar, tabs and pager,
        // using the same NavController.
        ScreenHost(navController)
    }
}

/**
 * Keeps the current text style and changes only its colour: primary when selected, otherwise an
 * unselected colour chosen by the theme setting.
 */
@Composable
private fun TabTitleContent(title: String, selected: Boolean) {
    val style = LocalTextStyle.current
    val color = if (selected) {
        MaterialTheme.colorScheme.primary
    } else if (!SettingsStore.isLightTheme(LocalThemeSettings.current)) {
        UnselectedTextDark
    } else {
        UnselectedTextLight
    }
    Text(text = title, style = style.copy(color = color))
}
