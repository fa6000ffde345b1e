/*
 * Shows a search page: a text field sends each edit to SearchViewModel as a SearchAction, and a
 * scrolling list is built from the view model's state with sections for songs, artists and albums.
 * Song rows are mixed with native ads through the ads3 index helpers, but only when the native ad
 * list is non-empty and the adFreeState flag is false. Tapping a song hands it to the playback
 * controller, and tapping an artist or album navigates to its route. Cancel and the system back
 * gesture both pop the back stack. Focus goes to the field when the current route is "search".
 */
package app.search.flow

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import androidx.navigation.NavController
import app.ads3.AdTriggerManager
import app.ads3.NativeAdBannerReplacement
import app.ads3.NativeAdInlinePlacement
import app.ads3.contentIndexWithoutAds as contentIndex
import app.ads3.isAdSlot as isNativeAdSlot
import app.ads3.positionWithAds as itemCountWithAds
import app.ads3.adSlotIndex as nativeAdIndex
import app.nowplaying.isCurrentSong
import app.nowplaying.isSongPlaying
import app.player.LocalPlaybackState
import app.ui.components.AlbumCards.showAlbumCard as AlbumCard
import app.ui.components.ScreenHost
import app.ui.components.SongItem
import app.ui.cyvovia.LocalPlayerState
import app.ui.theme.AppFontFamily
import com.brisania.musicplayer.feature.search.SearchViewModel
import com.brisania.musicplayer.runtime.MainActivity

/**
 * Callers must run on API level 24 (Android N) or higher, as the annotation requires.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun SearchScreen(
    navController: NavController,
) {
    val focusManager = LocalFocusManager.current
    val playbackController = LocalPlaybackState.current
    val mediaPlayer = LocalPlayerState.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // The native ad list comes from the activity's adsViewModel through MainActivity.instance and
    // is collected as state, so the list recomposes whenever the ads change.
    val activity = MainActivity.instance
    val nativeAds by activity.adsViewModel.nativeAds.collectAsState()
    val hasAds by AdTriggerManager.adFreeState.collectAsState()
    // Ads are shown only when at least one native ad is loaded and the adFreeState value is false.
    // An empty ad list disables ad slots even when ads are allowed.
    val showAds = nativeAds.isNotEmpty() && !hasAds

    // Sends the routes built below, such as "artist/<id>" and "album/<id>", to the NavController.
    val onNavigate: (String) -> Unit = { route ->
        navController.navigate(route)
    }

    val searchViewModel: SearchViewModel = viewModel()
    // Holds the route of the current back stack entry, not the typed text, and is null when there
    // is no entry. The effect below compares it with "search".
    val query = navController.currentBackStackEntry?.destination?.route
    // Every new state from the view model recomposes the screen. The query, songs, artists and
    // albums used below all come from this one snapshot.
    val search by searchViewModel.state.collectAsState()
    val focusRequester = remember { FocusRequester() }

    // Focus the search field when the screen is opened from the "search" route
    LaunchedEffect(query) {
        // The effect is keyed on the route, so it runs again only when the route string changes,
        // not on every recomposition.
        if (query == "search") {
            focusRequester.requestFocus()
        }
    }

    // Back does the same as the Cancel button: it pops this screen instead of passing back to
    // other handlers.
    BackHandler {
        navController.popBackStack()
    }

    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is controlled by the view model: it shows search.query, so a typed
                // character appears only once the state echoes it back.
                TextField(
                    value = search.query,
                    onValueChange = { query ->
                        searchViewModel.search(SearchAction(query))
                    },
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(end = 8.dp)
                        .focusRequester(focusRequester),
                    placeholder = {
                        Text(text = "Search")
                    },
                    trailingIcon = {
                        if (search.query.isNotBlank()) {
                            // Clearing sends an empty query through the same search path as
                            // typing. The button shows only for a non-blank query, so a query of
                            // spaces shows no clear button.
                            IconButton(onClick = { searchViewModel.search(SearchAction("")) }) {
                                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController, focusManager) {
                            {
                                // The remembered lambda is keyed on the keyboard controller and
                                // focus manager, so the same instance is kept across
                                // recompositions unless either changes. The safe call skips hiding
                                // when no keyboard controller is available.
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                        }
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent
                    )
                )
                // The weights share the row's width in the ratio 0.5 : 0.01 : 0.18, giving the
                // field about 72% and Cancel about 26% of that space. With fill = false, the
                // divider keeps its 1 dp by 16 dp size instead of stretching to its share.
                HorizontalDivider(
                    modifier = Modifier
                        .weight(0.01f, fill = false)
                        .size(width = 1.dp, height = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground
                )
                TextButton(
                    onClick = {
                        navController.popBackStack()
                    },
                    modifier = Modifier
                        .weight(0.18f)
                        .padding(start = 8.dp)
                ) {
                    Text(text = "Cancel")
                }
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onBackground
            )
            LazyColumn {
                item {
                    // The header item is always in the list but draws nothing when there are no
                    // songs, so the song count of the empty section is never shown.
                    if (search.songs.isNotEmpty()) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = stringResource(2131886626),
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 14.dp, top = 16.dp, bottom = 8.dp),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily
                                )
                            )
                            Text(
                                text = "(${search.songs.size})",
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(top = 16.dp, end = 14.dp, bottom = 16.dp),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = LocalContentColor.current.copy(alpha = 0.6f),
                                    fontFamily = AppFontFamily
                                )
                            )
                        }
                    }
                }
                // Song rows, with native ads mixed in at the ad slots
                items(itemCountWithAds(search.songs.size, showAds)) { index ->
                    if (isNativeAdSlot(index, showAds)) {
                        // The ad position comes from nativeAdIndex with the ad count. Using
                        // getOrNull means an index outside the ad list passes null to
                        // NativeAdInlinePlacement instead of throwing.
                        NativeAdInlinePlacement(nativeAds.getOrNull(nativeAdIndex(index, nativeAds.size)))
                    } else {
                        // contentIndex maps a list position that includes ad slots back to a song
                        // position. Using getOrNull means a position past the end of the songs
                        // draws nothing instead of crashing.
                        val song = search.songs.getOrNull(contentIndex(index, showAds))
                        if (song != null) {
                            val isCurrent = isCurrentSong(song)
                            val isPlaying = isSongPlaying(song)
                            // The menu is turned off for search results, and a tap plays the song
                            // only when a playback controller is provided.
                            SongItem(
                                song,
                                isCurrent,
                                isPlaying,
                                modifier = Modifier.padding(vertical = 4.dp),
                                showMenu = false,
                                onClick = { playbackController?.play(song) }
                            )
                        }
                    }
                }
                // This banner sits between the songs and artists sections and appears only when
                // both are non-empty. It does not check showAds here.
                item {
                    if (search.songs.isNotEmpty() && search.artists.isNotEmpty()) {
                        NativeAdBannerReplacement()
                    }
                }
                item {
                    if (search.artists.isNotEmpty()) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = stringResource(2131886139),
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 14.dp, top = 16.dp, bottom = 8.dp),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily
                                )
                            )
                            Text(
                                text = "(${search.artists.size})",
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(top = 16.dp, end = 14.dp, bottom = 16.dp),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = LocalContentColor.current.copy(alpha = 0.6f),
                                    fontFamily = AppFontFamily
                                )
                            )
                        }
                    }
                }
                // Artist rows have no key, so Compose tracks them by position. A reordered artist
                // list can move row state between artists.
                items(search.artists) { artist ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = artist.name,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // Only the arrow button navigates, so tapping the artist name does
                        // nothing.
                        IconButton(onClick = { onNavigate("artist/${artist.id}") }) {
                            Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                        }
                    }
                }
                item {
                    if (search.albums.isNotEmpty()) {
                        // The divider above albums appears only when both songs and artists are
                        // present. With one of them empty, the album header follows the previous
                        // section directly.
                        if (search.songs.isNotEmpty() && search.artists.isNotEmpty()) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 24.dp),
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.onBackground
                            )
                        }
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = stringResource(2131886126),
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 14.dp, top = 16.dp, bottom = 8.dp),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily
                                )
                            )
                            Text(
                                text = "(${search.albums.size})",
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(top = 16.dp, end = 14.dp, bottom = 16.dp),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = LocalContentColor.current.copy(alpha = 0.6f),
                                    fontFamily = AppFontFamily
                                )
                            )
                        }
                    }
                }
                // Albums are keyed by id, and LazyColumn throws if two items share a key, so album
                // ids must be unique within one result list.
                items(search.albums, key = { it.id }) { album ->
                    AlbumCard(
                        album = album,
                        onClick = { onNavigate("album/${album.id}") }
                    )
                }
            }
        }
        // ScreenHost is the last child of the Box, so it is drawn above the search column.
        ScreenHost(navController = navController)
    }
}
