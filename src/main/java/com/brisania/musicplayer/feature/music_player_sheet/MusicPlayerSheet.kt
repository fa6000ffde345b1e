/*
 * Draws the music player inside its sheet and shares the MusicPlayerSheetKt JVM facade class with
 * the host file. SheetBody stacks the artwork, title row and controls for phones, and SongCard
 * puts the artwork beside them for tablets. PlayerControlsBlock turns the PlaybackController into
 * remembered action objects and hands them down as plain lambdas, so ProgressBar, PlaybackControls
 * and TransportControls only draw and call back. Section requests and the speaker toggle go up
 * through LocalPlayerSheetActions, and the timer highlight comes down through
 * LocalSleepTimerActive. Without a provider, those buttons do nothing and the timer stays unlit.
 */
@file:JvmName("MusicPlayerSheetKt")
@file:JvmMultifileClass

package com.brisania.musicplayer.feature.music_player_sheet

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Playlist
import app.player.PlaybackController
import app.player.SpeakerModeManager
import app.ui.cyvovia.LocalPlayerState
import app.ui.cyvovia.PlayerState
import app.ui.sheet.CompositeAction
import app.ui.sheet.EnumIconContent
import app.ui.sheet.NextOrDismissAction
import app.ui.sheet.PlayPauseToggleAction
import app.ui.sheet.PlayerSheetStyle
import app.ui.sheet.PlaylistListBuilder
import app.ui.sheet.SeekAction
import app.ui.sheet.ShowTimerAction
import app.ui.sheet.ToggleFavoriteAction
import app.ui.sheet.ToggleShuffleAction
import app.ui.sheet.PauseAction
import app.ui.sheet.PlayFromStartAction
import app.ui.sheet.StopAction
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brisania.musicplayer.R
import kotlin.time.Duration
import playersheet.PlayerSheetMode

/** Artwork height (dp) the queue panel leaves free on phones. */
const val ArtworkSize = 200f

/** Smallest artwork side (dp) the player lays out. */
const val MinDimension = 120f

/**
 * What the player's buttons ask of the host: open a section of the modal sheet, or toggle the
 * speaker mode (which first shows its explainer).
 */
class PlayerSheetActions(
    val openSheet: (PlayerSheetMode) -> Unit = {},
    val onSpeakerClick: () -> Unit = {},
)

/**
 * The default is PlayerSheetActions() with no-op lambdas, so outside a provider the volume, timer
 * and speaker buttons do nothing. Because this local is static, providing a new value recomposes
 * everything under the provider rather than only the code that reads it.
 */
val LocalPlayerSheetActions = staticCompositionLocalOf { PlayerSheetActions() }

/** Phone layout of the player: artwork, title, seek bar and the two rows of buttons. */
@Composable
fun SheetBody(state: PlayerState, controller: PlaybackController?, style: PlayerSheetStyle, onAction: () -> Unit) {
    // Children stack top to bottom in this order, each gap being style.verticalSpacing. The
    // artwork and the options button both get onAction as their handler.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = style.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(style.verticalSpacing),
    ) {
        ArtworkCard(state, controller, style, onAction)
        PlayerInfo(state, controller, style, onAction)
        PlayerControlsBlock(state, controller, style)
    }
}

/** Tablet layout of the player: the artwork beside the title and the controls. */
@Composable
fun SongCard(state: PlayerState, controller: PlaybackController?, style: PlayerSheetStyle, onAction: () -> Unit) {
    // Both columns weigh 1f, so the artwork and the info-plus-controls column split the width left
    // after the style.horizontalPadding gap evenly.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = style.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(style.horizontalPadding),
    ) {
        Column(modifier = Modifier.weight(1f)) { ArtworkCard(state, controller, style, onAction) }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(style.verticalSpacing),
        ) {
            PlayerInfo(state, controller, style, onAction)
            PlayerControlsBlock(state, controller, style)
        }
    }
}

/**
 * Actions that read the PlayerState are keyed on state and controller, and the rest on controller
 * alone, so a new PlayerState instance rebuilds only the former. The controller may be null and is
 * handed to each action as it is.
 */
@Composable
private fun PlayerControlsBlock(state: PlayerState, controller: PlaybackController?, style: PlayerSheetStyle) {
    val actions = LocalPlayerSheetActions.current
    val seek = remember(state, controller) { SeekAction(state, controller) }
    // The bar's fraction goes straight to SeekAction. currentItem.duration is the bar's length, so
    // with a zero duration the bar sits at 0, but a drag still reports a fraction.
    ProgressBar(state.position, state.currentItem.duration, style) { seek.invoke(it) }
    val previous = remember(controller) { CompositeAction(0, controller) }
    val playPause = remember(state, controller) { PlayPauseToggleAction(state, controller) }
    val next = remember(controller) { NextOrDismissAction(0, controller) }
    val back = remember(controller) { PlayFromStartAction(controller) }
    val forward = remember(controller) { StopAction(controller) }
    // Arguments are positional against PlaybackControls: previous, play/pause and next, then back
    // for the Replay10 button and forward for the Forward10 button.
    PlaybackControls(
        state, style, Modifier.fillMaxWidth(),
        { previous.invoke() }, { playPause.invoke() }, { next.invoke() }, { back.invoke() }, { forward.invoke() },
    )
    val timerActive = LocalSleepTimerActive.current
    val shuffle = remember(state, controller) { ToggleShuffleAction(state, controller) }
    val repeat = remember(controller) { PauseAction(controller) }
    // These arguments are positional too: onOne is shuffle, onTwo is repeat, onThree opens the
    // SET_TIMER section of the modal sheet and onFour is the speaker toggle. timerActive only
    // lights the timer icon.
    TransportControls(
        timerActive, style,
        { shuffle.invoke() },
        // Repeat steps all, one, off (PlaybackController.clearQueue is the engine's ChangePlaybackMode).
        { repeat.invoke() },
        { actions.openSheet(PlayerSheetMode.SET_TIMER) },
        actions.onSpeakerClick,
    )
}

/** Whether a sleep timer is pending, for the timer button. */
val LocalSleepTimerActive = staticCompositionLocalOf { false }

/** The album art, square, as large as the style allows. */
@Composable
fun ArtworkCard(state: PlayerState, controller: PlaybackController?, style: PlayerSheetStyle, onAction: () -> Unit) {
    // The request is rebuilt only when albumPath changes, so recompositions for other state reuse
    // it. The placeholder drawable shows both while loading and when the path fails to load.
    val context = LocalContext.current
    val request = remember(state.currentItem.albumPath) {
        ImageRequest.Builder(context)
            .data(Uri.parse(state.currentItem.albumPath))
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .build()
    }
    // aspectRatio(1f) makes the card square from its laid-out width, and a tap anywhere on it
    // calls onAction.
    Card(
        modifier = Modifier
            .fillMaxWidth(style.albumImageFraction)
            .widthIn(min = MinDimension.dp, max = style.albumImageMaxSize)
            .aspectRatio(1f),
        shape = RoundedCornerShape(16.dp),
        onClick = onAction,
    ) {
        // Crop fills the square by trimming non-square art on its longer side. The album name is
        // the accessibility description.
        Image(
            painter = rememberAsyncImagePainter(request),
            contentDescription = state.currentItem.album,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
    }
}

/** Title and artist, with the favourite toggle and the track options button. */
@Composable
fun PlayerInfo(state: PlayerState, controller: PlaybackController?, style: PlayerSheetStyle, onAction: () -> Unit) {
    // This is keyed on state and controller, like the actions in PlayerControlsBlock. The heart is
    // filled while currentItem.isFavorite and has no content description.
    val favorite = remember(state, controller) { ToggleFavoriteAction(state, controller) }
    val actions = LocalPlayerSheetActions.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { favorite.invoke() }) {
            Icon(
                imageVector = if (state.currentItem.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = null,
            )
        }
        // weight(1f) gives the text all the width left between the heart and the two action
        // buttons.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            SheetTitle(state.currentItem.title, style, Modifier)
            Text(
                text = state.currentItem.artist,
                style = style.bodyTextStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The volume button opens the VOLUME section, and the options button calls onAction, which
        // PlayerSurface sets to open the ALBUM section.
        ActionButtons(
            { actions.openSheet(PlayerSheetMode.VOLUME) },
            onAction,
        )
    }
}

/** The volume button and the track options button. */
@Composable
fun ActionButtons(first: () -> Unit, second: () -> Unit) {
    // first gets the volume icon and second the options icon, whatever the caller binds to them.
    Row {
        IconButton(onClick = first) { Icon(Icons.Filled.VolumeUp, contentDescription = stringResource(R.string.volume)) }
        IconButton(onClick = second) { Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.more_options)) }
    }
}

/**
 * Shows one line with an ellipsis in style.titleTextStyle; it is used for the player title and for
 * the playlist and timer section headings.
 */
@Composable
fun SheetTitle(title: String, style: PlayerSheetStyle, modifier: Modifier) {
    Text(
        text = title,
        modifier = modifier,
        style = style.titleTextStyle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** The seek bar: position over length, and the times under it; onSeek gets the chosen fraction. */
@Composable
fun ProgressBar(position: Long, length: Long, style: PlayerSheetStyle, onSeek: (Float) -> Unit) {
    // Holds the slider value while the thumb is being dragged and null otherwise, so position
    // updates cannot pull the thumb away mid-drag.
    val dragging = remember { mutableStateOf<Float?>(null) }
    // Example: a position of 90 000 ms out of 180 000 ms gives 0.5. A length of 0 or less gives 0
    // instead of dividing by zero, and a position past the end is held at 1.
    val fraction = if (length > 0) (position.toFloat() / length).coerceIn(0f, 1f) else 0f
    Column(modifier = Modifier.fillMaxWidth()) {
        // The slider keeps its default 0..1 range, so its value is the fraction itself. onSeek
        // runs once, when the drag or tap ends, and the dragged value is then cleared so the bar
        // follows the position again.
        Slider(
            value = dragging.value ?: fraction,
            onValueChange = { dragging.value = it },
            onValueChangeFinished = {
                dragging.value?.let(onSeek)
                dragging.value = null
            },
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The left time is the position and the right time is the full length.
            Text(text = formatTime(position), style = style.bodyTextStyle)
            Text(text = formatTime(length), style = style.bodyTextStyle)
        }
    }
}

/**
 * Prints whole minutes and two-digit seconds and drops the milliseconds: 125 500 ms gives 125 s,
 * which shows as "2:05". Negative input shows "0:00", and minutes never roll into hours, so 3 725
 * 000 ms shows "62:05".
 */
private fun formatTime(millis: Long): String {
    val seconds = (millis / 1000).coerceAtLeast(0)
    return "%d:%02d".format(seconds / 60, seconds % 60)
}

/** Skip back, previous, play or pause, next and skip forward. */
@Composable
fun PlaybackControls(
    state: PlayerState,
    style: PlayerSheetStyle,
    modifier: Modifier,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    onSeekStart: () -> Unit,
    onSeekEnd: () -> Unit,
) {
    // Buttons run left to right as Replay10, previous, play/pause, next and Forward10, spread
    // evenly. Only the middle button and its icon are enlarged to style.buttonSize, and that icon
    // shows Pause while state.isPlaying.
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onSeekStart) { Icon(Icons.Filled.Replay10, contentDescription = null) }
        IconButton(onClick = onPrevious) { Icon(Icons.Filled.SkipPrevious, contentDescription = null) }
        IconButton(onClick = onPlay, modifier = Modifier.size(style.buttonSize)) {
            Icon(
                imageVector = if (state.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = Modifier.size(style.buttonSize),
            )
        }
        IconButton(onClick = onNext) { Icon(Icons.Filled.SkipNext, contentDescription = null) }
        IconButton(onClick = onSeekEnd) { Icon(Icons.Filled.Forward10, contentDescription = null) }
    }
}

/** Shuffle, repeat, sleep timer (highlighted while [visible]) and speaker mode. */
@Composable
fun TransportControls(
    visible: Boolean,
    style: PlayerSheetStyle,
    onOne: () -> Unit,
    onTwo: () -> Unit,
    onThree: () -> Unit,
    onFour: () -> Unit,
) {
    // The shuffle tint and the repeat icon read LocalPlayerState rather than a parameter, so they
    // follow whatever state an ancestor provides.
    val state = LocalPlayerState.current
    // The speaker highlight comes from SpeakerModeManager's flow rather than from the caller, so
    // it updates however the mode gets switched.
    val speakerMode by SpeakerModeManager.enabledState.collectAsState()
    val active = MaterialTheme.colorScheme.primary
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        IconButton(onClick = onOne) {
            Icon(Icons.Filled.Shuffle, contentDescription = null, tint = if (state.shuffleEnabled) active else LocalContentColor.current)
        }
        // The repeat button's icon is drawn by EnumIconContent from the provided player state.
        IconButton(onClick = onTwo) { EnumIconContent(state) }
        // visible only tints the icon; the button is shown and clickable either way.
        IconButton(onClick = onThree) {
            Icon(Icons.Filled.Bedtime, contentDescription = stringResource(R.string.sleep_timer), tint = if (visible) active else LocalContentColor.current)
        }
        IconButton(onClick = onFour) {
            Icon(Icons.Filled.Speaker, contentDescription = stringResource(R.string.speaker_mode), tint = if (speakerMode) active else LocalContentColor.current)
        }
    }
}

/** The playlists the current song can be added to; back or a pick closes it. */
@Composable
fun PlaylistSheet(items: List<Playlist>, style: PlayerSheetStyle, onCancel: () -> Unit, onConfirm: (Playlist) -> Unit) {
    // While this section is composed, back calls onCancel, ahead of any back handlers that were
    // composed before it.
    BackHandler(onBack = onCancel)
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = style.verticalSpacing)) {
        SheetTitle(stringResource(R.string.addToPlaylist), style, Modifier.padding(horizontal = style.horizontalPadding))
        // The list content is rebuilt when items, onConfirm or style change, so a caller that
        // passes a fresh onConfirm lambda rebuilds it on every recomposition. The picked item
        // arrives untyped and is cast to Playlist.
        val content = remember(items, onConfirm, style) { PlaylistListBuilder(items, { onConfirm(it as Playlist) }, style) }
        LazyColumn(content = content)
    }
}

/** Minutes for the sleep timer; start sets it, cancel (shown while one runs) removes it. */
@Composable
fun SleepTimerSection(
    timerActive: Boolean,
    style: PlayerSheetStyle,
    onTimerDurationSelected: (Duration) -> Unit,
    onDismiss: () -> Unit,
) {
    // While this section is composed, back calls onDismiss.
    BackHandler(onBack = onDismiss)
    // The picked minutes start at 15, the first chip.
    val minutes = remember { mutableIntStateOf(15) }
    val started = remember { mutableStateOf(false) }
    // start is rebuilt only when onTimerDurationSelected changes. It is given started and minutes,
    // and the duration it reports arrives as Any? and is cast to Duration before reaching the
    // caller.
    val start = remember(onTimerDurationSelected) {
        CompositeAction(1, ShowTimerAction({ duration: Any? -> onTimerDurationSelected(duration as Duration) }, started, minutes))
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(style.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(style.verticalSpacing),
    ) {
        SheetTitle(stringResource(R.string.sleep_timer), style, Modifier)
        // The notice and the cancel button below appear only while timerActive is true.
        if (timerActive) Text(text = stringResource(R.string.sleep_timer_active), style = style.bodyTextStyle)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Only these four values can be picked, and the chip whose value equals minutes shows
            // as selected.
            listOf(15, 30, 45, 60).forEach { value ->
                FilterChip(
                    selected = minutes.intValue == value,
                    onClick = { minutes.intValue = value },
                    label = { Text(text = stringResource(R.string.sleep_timer_minutes, value)) },
                )
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            if (timerActive) {
                // Cancelling sends Duration.ZERO through the same callback a start uses, so
                // whoever receives it must read zero as removing the timer.
                OutlinedButton(onClick = { onTimerDurationSelected(Duration.ZERO) }) {
                    Text(text = stringResource(R.string.sleep_timer_cancel))
                }
            }
            Button(onClick = { start.invoke() }) { Text(text = stringResource(R.string.sleep_timer_start)) }
        }
        Spacer(modifier = Modifier.height(style.verticalSpacing))
    }
}
