/*
 * Shows one playlist: a header with cover art, name and actions, then its songs with native ads
 * mixed into the rows, and a player bar over the list. PlaylistViewModel loads the playlist for
 * the given id and exposes it as state, and every part of the screen reads from that one state.
 * Whether ads appear depends on two shared flows, the native ads held by MainActivity's ads view
 * model and the interstitial state in AdTriggerManager. Playback commands go through the nullable
 * controller from LocalPlaybackState, so taps do nothing when no controller is provided.
 */
package app.ui.playlist2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brisania.musicplayer.R
import app.model.Playlist
import com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel
import com.brisania.musicplayer.runtime.MainActivity
import app.ads3.AdTriggerManager
import app.ads3.NativeAdInlinePlacement as NativeAdItem
import app.ads3.adSlotIndex as adIndexFor
import app.ads3.isAdSlot as isAdPosition
import app.ads3.positionWithAds as itemCountWithAds
import app.ads3.contentIndexWithoutAds as songIndexFor
import app.player.LocalPlaybackState
import app.nowplaying.isCurrentSong
import app.nowplaying.isSongPlaying
import app.ui.components.SongItem as ItemCard
import app.ui.components.ScreenHost as PlayerBar
import app.ui.components.SongsPanel
import app.ui.theme.AppFontFamily
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import app.menu2.TrackMenuActions
import app.menu2.TrackOption
import app.discover.DiscoverAdsAction
import app.ui.cyvovia.AdsAndPlayCallback

/**
 * Composable for a playlist's detail page; navController is used for going back, for opening the
 * song selector and for the menus and callbacks of the song rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistScreen(
    playlistId: Int,
    navController: NavController
) {

    val context = LocalContext.current
    val density = LocalDensity.current
    val playbackController = LocalPlaybackState.current
    val viewModel: PlaylistViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // Reads the ad list from the MainActivity singleton, so an instance must exist before this
    // screen is composed.
    val nativeAds by MainActivity.getInstance().adsViewModel.nativeAds.collectAsState()

    val interstitialActive by AdTriggerManager.interstitialState.collectAsState()
    // Native ads are shown only while some are loaded and no interstitial is active; when an
    // interstitial starts, the list recomposes without ad rows.
    val showAds = nativeAds.isNotEmpty() && !interstitialActive
    val scope = rememberCoroutineScope()
    // Index into state.songs of the song whose artwork is tried as the cover; it only grows,
    // through the image loader's error listener.
    var currentImageIndex by remember { mutableStateOf(0) }
    // Starts at zero, so the cover takes no space until the header row has been measured once.
    var imageSize by remember { mutableStateOf(DpSize.Zero) }

    val playlist = state.playlist

    // Memoize the cover image URI
    val uri = remember(playlist, currentImageIndex) {
        // Fallback cover that points at the bundled ic_music drawable through an android.resource
        // URI.
        val placeholderUri = Uri.parse("android.resource://${context.packageName}/${R.drawable.ic_music}")
        // Song artwork is used only when the playlist keeps the default icon and has songs. A
        // custom icon is passed to the image request directly instead.
        if (playlist.icon == R.drawable.ic_music && playlist.songs.isNotEmpty()) {
            try {
                // If currentImageIndex is past the end of state.songs, for example while
                // state.songs is still empty, the catch below returns the placeholder.
                Uri.parse(state.songs[currentImageIndex].path)
            } catch (_: IndexOutOfBoundsException) {
                placeholderUri
            }
        } else {
            placeholderUri
        }
    }

    // Keyed on playlistId, so the load runs once on entry and again only if a different id is
    // passed.
    LaunchedEffect(playlistId) {
        viewModel.load(playlistId)
    }
    val onBack: () -> Unit = {
        navController.popBackStack()
    }
    // The system back gesture and the toolbar arrow below both pop the back stack.
    BackHandler(onBack = onBack)

    Box(modifier = Modifier.statusBarsPadding().fillMaxSize()) {
        LazyColumn {
            item {
                Column {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = { navController.popBackStack() }) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                    )
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                val side = with(density) { (coordinates.size.width / 3).toDp() }
                                // The cover is a square one third of the row's width. For example,
                                // a 1080 px row at density 3 gives 360 px, which is 120 dp per
                                // side.
                                imageSize = DpSize(side, side)
                            }
                    ) {
                        // A new request is built on every recomposition, with ic_music as both the
                        // placeholder and the error image.
                        val request = ImageRequest.Builder(context)
                            .data(if (state.playlist.icon != R.drawable.ic_music) state.playlist.icon else uri)
                            .placeholder(R.drawable.ic_music)
                            .error(R.drawable.ic_music)
                            .listener(onError = { failedRequest, _ ->
                                // Try the next song's artwork when the current one fails to load
                                if (failedRequest.data == uri && currentImageIndex < state.songs.lastIndex) {
                                    // Changing currentImageIndex changes the key of the remembered
                                    // uri, so the next song's path is tried. With three songs,
                                    // failures at 0 and 1 move on to 2; a failure at 2 stops there
                                    // because it is lastIndex, and the error drawable stays.
                                    currentImageIndex++
                                }
                            })
                            .build()
                        Image(
                            painter = rememberAsyncImagePainter(request),
                            contentDescription = null,
                            modifier = Modifier
                                .size(imageSize.width, imageSize.height)
                                .clip(MaterialTheme.shapes.medium)
                        )
                        Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
                            Text(
                                text = state.playlist.name,
                                modifier = Modifier.padding(bottom = 8.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily
                                )
                            )
                            if (state.playlist.songs.isNotEmpty()) {
                                // Both buttons run their call in the screen's coroutine scope,
                                // which is cancelled when the screen leaves composition.
                                OutlinedButton(
                                    onClick = {
                                        scope.launch { playbackController?.playAll(state.songs) }
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = MaterialTheme.shapes.medium,
                                    contentPadding = PaddingValues(0.dp)
                                ) {
                                    Text(text = "Play")
                                }
                                Button(
                                    onClick = {
                                        scope.launch { playbackController?.shuffleAll(state.songs) }
                                    },
                                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                                    shape = MaterialTheme.shapes.medium,
                                    contentPadding = PaddingValues(0.dp)
                                ) {
                                    Text(text = "Shuffle")
                                }
                            } else {
                                // Keeps the header height stable when the buttons are hidden
                                Box(Modifier.height((ButtonDefaults.MinHeight + 16.dp) * 2))
                            }
                            // A playlist of the user's own can be edited (name sheet) or deleted.
                            if (!state.playlist.isDefault) {
                                // The holder is remembered once but given the newest state on
                                // every recomposition, so the click callbacks below see current
                                // data rather than what was captured when they were created.
                                val holder = remember { mutableStateOf(state) }.apply { value = state }
                                // Both buttons share the row's width equally through weight(1f),
                                // and their content comes from PlaylistScreenComposables.
                                Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
                                    OutlinedButton(onClick = { DiscoverAdsAction(scope, playbackController, navController, holder).invoke() }, modifier = Modifier.weight(1f), content = PlaylistScreenComposables.outlinedEditButtonLambda)
                                    OutlinedButton(onClick = { AdsAndPlayCallback(scope, playbackController, navController, holder).invoke() }, modifier = Modifier.weight(1f), content = PlaylistScreenComposables.deleteButtonLambda)
                                }
                            }
                        }
                    }
                    // Placed inside the first lazy item, so it is part of the header and scrolls
                    // with it.
                    SongsPanel(state.songs, Modifier.padding(horizontal = 16.dp))
                }
            }

            // With no songs, the song rows and the add button below are replaced by the
            // empty-state block.
            if (state.songs.isNotEmpty()) {
                // The row count comes from itemCountWithAds, so each index is either an ad slot or
                // a song, and songIndexFor maps song rows back into state.songs.
                items(itemCountWithAds(state.songs.size, showAds)) { index ->
                    if (isAdPosition(index, showAds)) {
                        // getOrNull gives null when the computed ad index falls outside the
                        // current ads list, and that null is passed on to the ad placement.
                        NativeAdItem(nativeAds.getOrNull(adIndexFor(index, nativeAds.size)), null)
                    } else {
                        // getOrNull skips the row rather than crashing if the mapped index falls
                        // outside state.songs.
                        val song = state.songs.getOrNull(songIndexFor(index, showAds))
                        if (song != null) {
                            // The row menu is hidden here. Tapping the row plays just that song;
                            // with no playback controller the tap does nothing.
                            ItemCard(
                                song,
                                isCurrentSong(song),
                                isSongPlaying(song),
                                showMenu = false,
                                onMenuAction = { action: TrackOption -> TrackMenuActions(navController).onMenuAction(song, action) },
                                onClick = { playbackController?.play(song) }
                            )
                        }
                    }
                }

                item {
                    // The route's first segment is 1 for the favorites playlist and 0 otherwise,
                    // followed by the id; for example, playlist 5 that is not favorites gives
                    // song-selector/0/5.
                    FilledTonalButton(
                        onClick = { navController.navigate("song-selector/${if (state.playlist.id == Playlist.FAVORITES.id) 1 else 0}/${state.playlist.id}") },
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .fillParentMaxWidth()
                    ) {
                        // Sits after the last song row, so it is reached by scrolling to the end
                        // of the list.
                        Text(text = "Add songs to ${state.playlist.name}")
                    }
                }
            } else {
                item {
                    // Empty state: a gray illustration at half the item's width, kept square by
                    // aspectRatio, above the same add-songs button.
                    Column(
                        modifier = Modifier.padding(16.dp).fillParentMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_empty_playlist),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(0.5f).aspectRatio(1f),
                            tint = Color.Gray
                        )
                        FilledTonalButton(
                            onClick = { navController.navigate("song-selector/${if (state.playlist.id == Playlist.FAVORITES.id) 1 else 0}/${state.playlist.id}") },
                            modifier = Modifier.padding(16.dp)
                        ) {
                            Text(text = "Add songs to ${state.playlist.name}")
                        }
                    }
                }
            }
        }

        // Drawn after the LazyColumn inside the Box, so it is layered above the list.
        PlayerBar(navController)
    }
}
