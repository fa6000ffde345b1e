/*
 * Hosts the player for one screen. MusicPlayerSheetHost wraps a BottomSheetScaffold, with the
 * player behind and the queue panel peeking 56dp, inside a ModalBottomSheetLayout whose single
 * content slot shows whichever PlayerSheetMode the shared mode state holds. Buttons deep in the
 * player change that mode and open the modal through the PlayerSheetActions provided here. The
 * track menu, the playlist pick and the timer write the same mode, and the back handler receives
 * it too. PlayerSurface draws the player, sized by rememberPlayerSheetStyle and dimmed as the
 * panel rises, and onSpeakerClick routes the speaker button through an explainer dialog.
 */
@file:JvmName("MusicPlayerSheetKt")
@file:JvmMultifileClass
@file:OptIn(ExperimentalMaterialApi::class)

package com.brisania.musicplayer.feature.music_player_sheet

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.menu2.TrackMenuActions
import app.menu2.TrackOption
import app.player.LocalPlaybackState
import app.player.SheetBackgroundColor
import app.player.SpeakerModeManager
import app.ui.cyvovia.LocalPlayerState
import app.ui.cyvovia.PlayerState
import app.ui.sheet.BottomSheetScaffoldContent
import app.ui.sheet.ExplainerAction
import app.ui.sheet.MusicPlayerSheetState
import app.ui.sheet.OnSizeChanged
import app.ui.sheet.PlaybackSpeedScreen
import app.ui.sheet.PlayerAction
import app.ui.sheet.PlayerSheetContent
import app.ui.sheet.PlayerSheetStyle
import app.ui.sheet.PlaylistAddAction
import app.ui.sheet.SheetTapAction
import app.ui.sheet.loadBooleanState
import app.ui.sheet.loadPlaylists
import com.brisania.musicplayer.R
import kotlinx.coroutines.launch
import playersheet.PlayerSheetMode

/**
 * The "music-player" sheet: the player, the queue panel pulled up from its bottom edge, and a modal
 * sheet for the track options, a playlist to add to, the sleep timer and the volume.
 */
@Composable
fun MusicPlayerSheetHost(
    navController: NavController,
    sheetBackgroundColor: SheetBackgroundColor,
    windowSizeClass: WindowSizeClass,
) {
    // The view model's state feeds the modal content and the timer highlight. The speed dialog and
    // explainer flags below are local to this composition.
    val viewModel: MusicPlayerSheetViewModel = hiltViewModel()
    val sheetState by viewModel.state.collectAsState()
    val playerState = LocalPlayerState.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val style = rememberPlayerSheetStyle(windowSizeClass)
    // This is the modal's section, starting at ALBUM. Every sheet callback below reads or writes
    // it, and openSheet sets it before launching its coroutine.
    val mode = remember { mutableStateOf(PlayerSheetMode.ALBUM) }
    // The modal starts hidden, and skipHalfExpanded removes the half-open stop.
    val modalState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scaffoldState = rememberBottomSheetScaffoldState()
    var speedVisible by remember { mutableStateOf(false) }
    val explainerVisible = remember { mutableStateOf(false) }

    // loadPlaylists runs in its own child coroutine, so loadBooleanState starts without waiting
    // for it even if loadPlaylists never returns. Both are cancelled when the host leaves
    // composition.
    LaunchedEffect(viewModel) {
        launch { loadPlaylists(viewModel) }
        loadBooleanState(viewModel)
    }
    // scope and mode are not keys because both stay the same instance for the life of this
    // composition.
    val onBack = remember(scaffoldState, modalState, navController) {
        SheetTapAction(scaffoldState, scope, modalState, navController, mode)
    }
    // A BackHandler inside a shown section, such as PlaylistSheet's, is composed after this one
    // and so takes back first.
    BackHandler(onBack = onBack)

    // This is keyed on modalState only. Each openSheet call writes mode before
    // HalfExpandSheetCoroutine is launched, so the content is built for the requested section.
    val actions = remember(modalState) {
        PlayerSheetActions(
            openSheet = { sheetMode ->
                mode.value = sheetMode
                scope.launch { HalfExpandSheetCoroutine(modalState) }
            },
            onSpeakerClick = { onSpeakerClick(context, explainerVisible) },
        )
    }
    // The menu's callbacks only change mode or show the speed dialog, and they are kept until
    // navController changes.
    val menu = remember(navController) {
        TrackMenuActions(
            navController,
            onSpeed = { speedVisible = true },
            onAddToPlaylist = { mode.value = PlayerSheetMode.ADD_TO_PLAYLIST },
            onSetTimer = { mode.value = PlayerSheetMode.SET_TIMER },
        )
    }
    // This is rebuilt on each recomposition, so the menu gets the current item as of the latest
    // recomposition.
    val trackMenu = { option: TrackOption -> menu.onMenuAction(playerState.currentItem, option) }
    // mode.value is read during composition, so a change of mode recomposes the host and rebuilds
    // the modal's content.
    val content = PlayerSheetContent(
        mode.value, sheetState, style,
        { scope.launch { AlbumSelectionCoroutine(modalState, mode) } },
        PlaylistAddAction(playerState, viewModel, context, scope, modalState, mode),
        { duration ->
            viewModel.dispatch(MusicPlayerSheetAction.SetTimer(duration))
            // The view model receives SetTimer first, and only then is
            // AlbumSelectionSecondCoroutine launched with the modal state and mode.
            scope.launch { AlbumSelectionSecondCoroutine(modalState, mode) }
        },
        // The track options, in TrackOption order.
        { trackMenu(TrackOption.ALBUM) },
        { trackMenu(TrackOption.ARTIST) },
        { trackMenu(TrackOption.EQUALIZER) },
        { trackMenu(TrackOption.LYRICS) },
        { trackMenu(TrackOption.SPEED) },
        { trackMenu(TrackOption.SHARE) },
        { trackMenu(TrackOption.RINGTONE) },
        { trackMenu(TrackOption.ADD_TO_PLAYLIST) },
        { trackMenu(TrackOption.SET_TIMER) },
    )

    // Both values wrap the modal and the scaffold alike, so the player and every modal section
    // read the same actions and timer flag. Because both locals are static, a change of
    // isTimerActive recomposes all of this content.
    CompositionLocalProvider(
        LocalPlayerSheetActions provides actions,
        LocalSleepTimerActive provides sheetState.isTimerActive,
    ) {
        ModalBottomSheetLayout(
            sheetState = modalState,
            sheetContent = { content(this) },
            sheetBackgroundColor = MaterialTheme.colorScheme.surface,
        ) {
            BottomSheetScaffold(
                sheetContent = { BottomSheetScaffoldContent(style, LocalConfiguration.current, scaffoldState, scope)(this) },
                scaffoldState = scaffoldState,
                sheetPeekHeight = 56.dp,
                backgroundColor = sheetBackgroundColor.color,
            ) {
                // MusicPlayerSheetContent returns a composable, which is called right away as the
                // scaffold's body.
                MusicPlayerSheetContent(scaffoldState, modalState, playerState, windowSizeClass, scope, sheetBackgroundColor)()
            }
        }
    }

    // Dismissing by outside tap or by the screen's back button both just clear speedVisible.
    if (speedVisible) {
        Dialog(onDismissRequest = { speedVisible = false }) { PlaybackSpeedScreen(onBack = { speedVisible = false }) }
    }
    // An outside tap and the "not now" button share the PlayerAction handler; only the enable
    // button uses ExplainerAction.
    if (explainerVisible.value) {
        AlertDialog(
            onDismissRequest = PlayerAction(context, 0, explainerVisible),
            confirmButton = { TextButton(onClick = ExplainerAction(context, 0, explainerVisible)) { Text(stringResource(R.string.enable)) } },
            dismissButton = { TextButton(onClick = PlayerAction(context, 0, explainerVisible)) { Text(stringResource(R.string.not_now)) } },
            title = { Text(stringResource(R.string.speaker_mode)) },
            text = { Text(stringResource(R.string.speaker_mode_explainer)) },
        )
    }
}

// Speaker mode is switched off at once; switching it on first explains it, once.
private fun onSpeakerClick(context: Context, explainerVisible: androidx.compose.runtime.MutableState<Boolean>) {
    // Cases are checked in order, so an enabled mode is switched off whatever the flag says.
    // Otherwise the explainer shows while the "explainer_shown" preference is missing or false,
    // and only once it is true does a click enable the mode directly.
    when {
        SpeakerModeManager.enabledState.value -> SpeakerModeManager.setEnabled(context, "player", false)
        !SpeakerModeManager.getPreferences(context).getBoolean("explainer_shown", false) -> explainerVisible.value = true
        else -> SpeakerModeManager.setEnabled(context, "player", true)
    }
}

/**
 * The player under the queue panel: dimmed as the panel is pulled up ([progress] 0 to 1), laid out
 * for the window size; a tap on it closes the modal sheet.
 */
@JvmName("PlayerSurface")
@Composable
fun PlayerSurface(
    progress: Float,
    color: Color,
    playerState: PlayerState,
    themeColors: WindowSizeClass,
    content: Modifier?,
    onCollapse: () -> Unit,
) {
    // The controller may be null and is passed on as it is.
    val controller = LocalPlaybackState.current
    val actions = LocalPlayerSheetActions.current
    val style = rememberPlayerSheetStyle(themeColors)
    val density = LocalDensity.current
    // This starts at 0.dp, and while it stays 0 the unfitted style below is used.
    val height = remember { mutableStateOf(0.dp) }
    val onSize = remember(density) { OnSizeChanged(density, height) }
    // The artwork takes at most 45% of the player's height, and never less than MinDimension.
    val fitted = if (height.value > 0.dp) {
        // Example with the phone maximum of 320dp: a 600dp tall player gives 270dp, an 800dp one
        // gives 360dp capped to 320dp, and a 200dp one gives 90dp raised to 120dp.
        style.copy(albumImageMaxSize = minOf(style.albumImageMaxSize, maxOf(MinDimension.dp, height.value * 0.45f)))
    } else {
        style
    }
    // Both layouts receive this as onAction, so tapping the artwork or the options button opens
    // the ALBUM section.
    val onOptions = { actions.openSheet(PlayerSheetMode.ALBUM) }
    // A null modifier falls back to Modifier. Alpha is 1 at progress 0 and 0.4 at progress 1. Any
    // tap on the surface calls onCollapse, and the gesture detector restarts whenever onCollapse
    // changes.
    Surface(
        modifier = (content ?: Modifier)
            .fillMaxSize()
            .onSizeChanged { onSize.invoke(it) }
            .graphicsLayer { alpha = 1f - 0.6f * progress }
            .pointerInput(onCollapse) { detectTapGestures { onCollapse() } },
        color = color,
    ) {
        // The column scrolls, so a window shorter than the player still reaches every control.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = 24.dp, bottom = 72.dp)) {
            // The layout choice follows the style's tablet flag rather than a width measured here.
            if (fitted.isTabletLayout) {
                SongCard(playerState, controller, fitted, onOptions)
            } else {
                SheetBody(playerState, controller, fitted, onOptions)
            }
        }
    }
}

/** Sizes of the player for the window: phones get the compact set, wider windows the tablet one. */
@Composable
fun rememberPlayerSheetStyle(windowSizeClass: WindowSizeClass): PlayerSheetStyle {
    // The style is remembered per size class and typography, so it changes only when either of
    // them does.
    val typography = MaterialTheme.typography
    return remember(windowSizeClass, typography) {
        // Both Medium and Expanded widths count as tablet. Example: a Compact phone gets artwork
        // at 0.8 of the width up to 320dp, 20dp padding and a 56dp play button, while a tablet
        // gets 0.9, 420dp, 32dp and 72dp.
        val tablet = windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact
        PlayerSheetStyle(
            albumImageFraction = if (tablet) 0.9f else 0.8f,
            albumImageMaxSize = if (tablet) 420.dp else 320.dp,
            contentMaxWidth = if (tablet) 0.9f else 1f,
            horizontalPadding = if (tablet) 32.dp else 20.dp,
            verticalSpacing = if (tablet) 16.dp else 12.dp,
            buttonSize = if (tablet) 72.dp else 56.dp,
            titleTextStyle = if (tablet) typography.headlineSmall else typography.titleLarge,
            bodyTextStyle = typography.bodyMedium,
            isTabletLayout = tablet,
        )
    }
}
