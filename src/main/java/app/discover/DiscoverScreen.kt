/*
 * Renders a discover page: a top bar that switches between a title and a search field, a progress
 * bar, a tappable error line and one lazy list built from the view model's flows. DiscoverScreen
 * collects each flow as Compose state and passes the State holders, not their values, to the item
 * builders further down, so those read current values when they compose. A track row plays its
 * track through TrackPlayer, which hands a MediaItem to the activity's player view model. The row
 * whose audio URL equals the current item's path is highlighted. The search flag and the query are
 * remembered state owned by the screen.
 */
@file:JvmName("DiscoverScreen")
@file:Suppress("FunctionNaming")

package app.discover

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.model.MediaItem
import app.navigation.rememberNavigateBack
import app.ui.cyvovia.LocalPlayerState
import coil.compose.AsyncImage
import com.brisania.basic_library.network.discover.JamendoRadio
import com.brisania.basic_library.network.discover.JamendoTrack
import com.brisania.musicplayer.feature.cyvovia.CyvoviaAction.PlayMedia
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import com.brisania.musicplayer.runtime.MainActivity

/** Jamendo trending tracks, radios, genre rails and an online track search. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverScreen(navController: NavController) {
    val viewModel: DiscoverViewModel = hiltViewModel()
    // Both values are remembered, so they survive recomposition but start again at false and empty
    // once the screen leaves composition.
    val searchActive = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    // The row of the track that is playing now is highlighted.
    val playingPath = rememberUpdatedState(LocalPlayerState.current.currentItem.path)
    // Each collectAsState recomposes the readers of its State when the flow emits; the local names
    // are the roles these values play on this screen, such as error holding the text shown in red.
    val searchResults = viewModel.newReleases.collectAsState()
    val trending = viewModel.trending.collectAsState()
    val radios = viewModel.selected.collectAsState()
    val genreTracks = viewModel.genre.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val error = viewModel.search.collectAsState()
    val focusManager = LocalFocusManager.current
    val onBack = rememberNavigateBack(navController)

    Column(modifier = Modifier.fillMaxSize()) {
        // The action button's icon is chosen from the search flag on each composition. Its click
        // hands DiscoverAdsAction a lambda that turns the flag on, together with both states.
        TopAppBar(
            title = {
                if (isSearchActive(searchActive)) {
                    // The field replaces the title only while the search flag is true. Each
                    // keystroke goes through SearchQueryHandler with the query state, and
                    // ImeAction.Search makes the keyboard's action key a search key.
                    TextField(
                        value = query.value,
                        onValueChange = { SearchQueryHandler(viewModel, query, 0)(it) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = SearchKeyboardActions(focusManager)),
                        trailingIcon = {
                            IconButton(onClick = { DiscoverToastAction(viewModel, 0, query).invoke() }) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    DiscoverComposables.lambda0()
                }
            },
            navigationIcon = { IconButton(onClick = onBack, content = DiscoverComposables.lambda1) },
            actions = {
                IconButton(
                    onClick = { DiscoverAdsAction(viewModel, { searchActive.value = true }, searchActive, query).invoke() },
                    content = if (isSearchActive(searchActive)) DiscoverComposables.lambda3 else DiscoverComposables.lambda2,
                )
            },
        )
        // The bar is composed only while loading is true, so the list below moves down by its
        // height during a load.
        if (loading.value) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // A null message composes nothing; any non-null string is shown exactly as the flow
        // emitted it.
        error.value?.let { message ->
            // Tapping the message loads the trending tracks again.
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.fillMaxWidth().clickable { DiscoverInitAction(0, viewModel).invoke() }.padding(16.dp),
            )
        }
        // DiscoverScreenContent gets the State holders themselves, so the items read whatever the
        // flows hold when they compose.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = DiscoverScreenContent(searchActive, searchResults, viewModel, playingPath, radios, trending, genreTracks, loading),
        )
    }
}

/**
 * Reading value during composition subscribes the caller to the flag, so flipping it recomposes
 * the title and the action icon.
 */
fun isSearchActive(state: MutableState<Boolean>): Boolean = state.value

/**
 * Padding is 16 dp on start, top and end and 8 dp below, which sets the header closer to the
 * content it names than to the content above it.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp),
    )
}

/** Horizontal row of genre chips. */
@Composable
fun TagChips(items: List<String>, onClick: (String) -> Unit) {
    // Chips sit 8 dp apart with 16 dp at both row ends; ItemRowContent builds the items from the
    // list and the callback.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = ItemRowContent(items, onClick),
    )
}

/** Horizontal row of radio cards. */
@Composable
fun RadioList(items: List<JamendoRadio>, onClick: (JamendoRadio) -> Unit) {
    // Radio cards get 12 dp gaps, wider than the chips' 8 dp; RowAction is invoked on the
    // LazyListScope receiver to add the items.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = { RowAction(items, 0, onClick)(this) },
    )
}

/** One track: cover, title and artist; [flag] marks the track that is playing. */
@Composable
fun TrackRow(track: JamendoTrack, flag: Boolean, onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The album cover is preferred, and the track image is used when albumImage is null.
        AsyncImage(
            model = track.albumImage ?: track.image,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
        )
        // weight(1f) gives the texts all the width left after the 48 dp cover and the 12 dp gap,
        // so long names ellipsize instead of widening the row.
        Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
            // Only the title changes colour for the playing track; the artist line stays
            // onSurfaceVariant either way.
            Text(
                text = track.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = if (flag) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                text = track.artistName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

// Item contents of the lazy lists above; each plays or opens what its row shows.

fun TrackListItem(source: List<JamendoTrack>, viewModel: DiscoverViewModel, inputRead: State<*>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val track = source[index]
    TrackRow(track, inputRead.value == track.audio, TrackPlayer(track))
}

/**
 * TrackListEntry and TrackListRowItem both pass straight through to TrackListItem. That function
 * takes the track at the given index and highlights it when the State's value equals the track's
 * audio URL. TrackPlayer stores that URL as MediaItem.path, so a track started here matches
 * playingPath once the player reports it.
 */
fun TrackListEntry(source: List<JamendoTrack>, viewModel: DiscoverViewModel, genres: State<*>): @Composable LazyItemScope.(Int) -> Unit =
    TrackListItem(source, viewModel, genres)

fun TrackListRowItem(rootWarnings: List<JamendoTrack>, tracks: DiscoverViewModel, initializer: State<*>): @Composable LazyItemScope.(Int) -> Unit =
    TrackListItem(rootWarnings, tracks, initializer)

/**
 * The State's value is cast to List<JamendoRadio> without any check of element types, so it must
 * hold radios; a radio tap goes to RadioClickHandler built from the view model.
 */
fun RadioListSection(r: DiscoverViewModel, v: State<*>): @Composable LazyItemScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    RadioList(v.value as List<JamendoRadio>, RadioClickHandler(r))
}

/**
 * The chips come from viewModel.genres as read at composition, and a chip tap goes to
 * GenreSelectHandler.
 */
fun TagListSection(viewModel: DiscoverViewModel): @Composable LazyItemScope.() -> Unit = {
    TagChips(viewModel.genres, GenreSelectHandler(viewModel))
}

/**
 * Only the first character is uppercased: "lounge" becomes "Lounge" and "hip hop" becomes "Hip
 * hop".
 */
fun CapitalizedHeaderItem(name: String): @Composable LazyItemScope.() -> Unit = {
    SectionHeader(title = name.replaceFirstChar { it.uppercase() })
}

/**
 * callback arrives as Any? and is cast to a radio handler in each item's composition; a card tap
 * passes the radio at that index. The card is 112 dp wide, matching its square image, so the name
 * below ellipsizes at that width.
 */
fun RadioItemContent(source: List<JamendoRadio>, callback: Any?): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val radio = source[index]
    @Suppress("UNCHECKED_CAST")
    val onClick = callback as (JamendoRadio) -> Unit
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.width(112.dp).clickable { onClick(radio) },
    ) {
        AsyncImage(
            model = radio.image,
            contentDescription = null,
            modifier = Modifier.size(112.dp).clip(RoundedCornerShape(12.dp)),
        )
        // displayName is shown when present, otherwise name.
        Text(
            text = radio.displayName ?: radio.name,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = 6.dp),
        )
    }
}

/**
 * Chips never show as selected. The label is capitalised for display, but the callback gets the
 * tag as stored: "rock" shows as "Rock", yet the handler receives "rock".
 */
fun TagListItem(source: List<String>, callback: (String) -> Unit): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val tag = source[index]
    FilterChip(
        selected = false,
        onClick = { callback(tag) },
        label = { Text(tag.replaceFirstChar { it.uppercase() }) },
    )
}

/** Plays a Jamendo track's stream through the engine, as RadioPlayer does for a radio. */
internal class TrackPlayer(
    private val track: JamendoTrack,
) : () -> Unit {
    /**
     * Builds a MediaItem from the track and asks the activity's player view model to play it. Any
     * exception along the way is logged and not passed on to the click handler.
     */
    override fun invoke() {
        try {
            // A null album name becomes "". albumPath tries albumImage, then image, then "". The
            // duration is multiplied by 1000 into a Long, so 215 becomes 215000. path is the
            // stream URL that the screen compares with the playing path.
            val mediaItem =
                MediaItem(
                    audioId = track.id,
                    displayName = track.name,
                    title = track.name,
                    artist = track.artistName,
                    artistId = track.artistId.toString(),
                    album = track.albumName ?: "",
                    albumId = track.albumId.toString(),
                    duration = track.duration * 1000L,
                    albumPath = track.albumImage ?: track.image ?: "",
                    path = track.audio,
                    dateAdded = 0L,
                    isFavorite = false,
                )
            // PlayMedia wraps this single item. The call goes to the view model held by
            // MainActivity's companion instance, not to one passed in.
            MainActivity.Companion.instance.cyvoviaViewModel.play(action = PlayMedia(track = mediaItem))
        } catch (e: Exception) {
            // The exception and its stack trace go to the log under the "Discover" tag, and the
            // screen shows nothing.
            Log.e("Discover", "Error playing track", e)
        }
    }
}
