/*
 * Wraps the app's screens in a themed root that provides shared state, and adds a few small
 * dialogs and system-bar helpers. CyvoviaScreen gathers the theme mode, player state, playback
 * controller, a rotation angle and a RAM-based performance profile. It asks for media permissions
 * on lifecycle events and publishes all of these as composition locals around MusicplayerTheme.
 * Inside that theme, FirstPlayRewardDialog shares three remembered flags with
 * pauseAfterDelayEffect, which pauses playback and opens the dialog, and with closeRewardDialog,
 * which hides it and resumes playback. The other dialogs show and hide from global flows,
 * DevicePerformanceFlags.showDialog and AdTriggerManager.interstitialState.
 */
@file:JvmName("CyvoviaKt")
@file:Suppress("DEPRECATION_ERROR")

package com.brisania.musicplayer.feature.cyvovia

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import app.ads3.AdTriggerManager
import app.ui.cyvovia.PlaybackStopCallback
import app.ui.cyvovia.PlayerResetCallback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brisania.musicplayer.R
import app.player.ContentColors.defaultColors as AppRippleTheme
import app.player.DevicePerformanceInfo
import app.player.DevicePerformanceFlags
import app.player.DeviceTier
import app.player.LocalDevicePerformance
import app.player.LocalPlaybackState
import app.player.PlaybackController
import app.datastore2.AppDatastore
import app.state.LocalAppState
import androidx.compose.foundation.layout.Box as BackgroundBox
import app.ui.components.LocalRotation
import app.ui.cyvovia.LocalPlayerState
import app.ui.cyvovia.PlayerState
import com.brisania.musicplayer.foundation.theme.DarkContentColor
import com.brisania.musicplayer.foundation.theme.LightContentColor
import com.brisania.musicplayer.foundation.theme.MusicplayerTheme
import settings.LocalThemeSettings
import app.theme.ThemeSettings
import com.brisania.musicplayer.foundation.uimode.UiModeViewModel
import com.brisania.musicplayer.runtime.MainActivity
import kotlinx.coroutines.delay

/**
 * Hosts the reward dialog for a PlayerState. Three remembered flags are handed to
 * pauseAfterDelayEffect, which opens the dialog, and to closeRewardDialog, which closes it.
 * Because the flags are remembered, a reward shown once is not shown again while this composable
 * stays in composition.
 */
@Composable
fun FirstPlayRewardDialog(
    state: PlayerState
) {
    val context = LocalContext.current
    val playback = LocalPlaybackState.current

    // dialogVisible drives both the AlertDialog and the re-keyed confirmEnabled state, so each
    // time it turns true the confirm button starts out disabled again.
    val dialogVisible = remember { mutableStateOf(false) }

    // pauseAfterDelayEffect sets this flag before its two-second wait. If isVisible changes during
    // the wait, the first run is cancelled, and the next run sees the flag already set and returns
    // without ever showing the dialog.
    val hasShownReward = remember { mutableStateOf(false) }
    // Records that the pause came from the reward flow. closeRewardDialog calls play only while
    // this is true and then clears it, so a second close does not call play again.
    val hasPausedForReward = remember { mutableStateOf(false) }

    // The confirm button only becomes clickable a moment after the dialog appears.
    val confirmEnabled = remember(dialogVisible.value) { mutableStateOf(false) }

    // Keyed on dialogVisible.value, so if the dialog closes within the 600 ms wait, the coroutine
    // is cancelled and confirmEnabled stays false.
    LaunchedEffect(dialogVisible.value) {
        if (dialogVisible.value) {
            delay(600)
            confirmEnabled.value = true
        }
    }

    // Keyed on state.isVisible: each change cancels any pending run, including one still waiting
    // in its delay, and starts a fresh one.
    LaunchedEffect(state.isVisible) {
        pauseAfterDelayEffect(
            state = state,
            playback = playback,
            hasShownReward = hasShownReward,
            hasPausedForReward = hasPausedForReward,
            dialogVisible = dialogVisible
        )
    }


    if (dialogVisible.value) {
        // All three close paths (tapping outside or pressing back, OK, and Cancel) call
        // closeRewardDialog, so they behave the same: hide the dialog and resume playback if the
        // reward paused it.
        AlertDialog(
            onDismissRequest = { closeRewardDialog(dialogVisible, hasPausedForReward, playback) },
            confirmButton = {
                TextButton(
                    onClick = { closeRewardDialog(dialogVisible, hasPausedForReward, playback) },
                    modifier = Modifier.padding(start = 16.dp),
                    enabled = confirmEnabled.value
                ) {
                    Text(text = context.getString(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { closeRewardDialog(dialogVisible, hasPausedForReward, playback) }
                ) {
                    Text(text = context.getString(android.R.string.cancel))
                }
            },
            title = {
                Text(
                    text = context.getString(2131886220),
                    style = MaterialTheme.typography.titleMedium
                )
            },
            text = {
                Text(text = context.getString(2131886681))
            }
        )
    }
}

/**
 * Hides the dialog first, then resumes playback only when the reward flow paused it, clearing that
 * flag so repeated calls play at most once. With a null playback the flag is still cleared, but
 * nothing plays.
 */
private fun closeRewardDialog(
    dialogVisible: MutableState<Boolean>,
    hasPausedForReward: MutableState<Boolean>,
    playback: PlaybackController?
) {
    dialogVisible.value = false
    if (hasPausedForReward.value) {
        hasPausedForReward.value = false
        playback?.play()
    }
}

/**
 * Root wrapper that collects player state and theme mode, requests runtime permissions, measures
 * device performance, and exposes all of it through composition locals to content and the reward
 * dialog.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalFoundationApi::class)
@Composable
fun CyvoviaScreen(
    appState: AppDatastore?,
    songController: MainActivity.PlayerHolder,
    viewModel: CyvoviaViewModel,
    content: @Composable () -> Unit
) {

    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current

    val counter = remember { mutableIntStateOf(0) }

    val uiModeViewModel: UiModeViewModel = viewModel()

    val uiState = viewModel.uiState.collectAsState()

    val state by uiModeViewModel.uiMode.collectAsState()

    // DYNAMIC_DARK counts as both dynamic and dark, DYNAMIC_LIGHT as dynamic but light, and DARK
    // as dark without dynamic colour; any other mode gives neither.
    val isDynamic = state.uiMode == ThemeSettings.DYNAMIC_LIGHT || state.uiMode == ThemeSettings.DYNAMIC_DARK

    val isDark = state.uiMode == ThemeSettings.DYNAMIC_DARK || state.uiMode == ThemeSettings.DARK

    rememberCoroutineScope()

    // On API 33 and above the request covers READ_MEDIA_AUDIO and POST_NOTIFICATIONS; older
    // versions ask only for READ_EXTERNAL_STORAGE. allPermissionsGranted checks whichever list was
    // chosen.
    val cyvoviaPermissionsState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS
            )
        )
    } else {
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    // One full turn from 0 to 360 every 5000 ms at constant speed, jumping back to 0 each cycle;
    // the current angle is published as LocalRotation.
    val rotation = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 5000, easing = LinearEasing))
    )

    // Limits the request to once while this composition lives: if the user denies on the first
    // resume, later resumes do not ask again.
    val permissionRequested = remember { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // A newly added observer receives the events that bring it up to the lifecycle's
                // current state, so registering while already resumed runs this check at once.
                Lifecycle.Event.ON_CREATE,
                Lifecycle.Event.ON_RESUME -> {
                    if (!cyvoviaPermissionsState.allPermissionsGranted && !permissionRequested.value) {
                        permissionRequested.value = true
                        cyvoviaPermissionsState.launchMultiplePermissionRequest()
                    }
                }

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Unregisters when the effect leaves composition or lifecycleOwner changes, so the
        // lifecycle no longer holds this observer and the permission state it captures.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Device capabilities are measured once and decide how heavy the UI may be.
    val devicePerformance = remember {
        // getMemoryInfo fills the passed MemoryInfo object in place.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val memoryInfo = ActivityManager.MemoryInfo()

        activityManager.getMemoryInfo(memoryInfo)

        // Bytes are converted to MiB by integer division; for example, 3,221,225,472 bytes gives
        // 3072, which falls in the MEDIUM tier.
        val totalRamMb =
            memoryInfo.totalMem / (1024L * 1024L)

        val isLowRamDevice =
            activityManager.isLowRamDevice

        // The low-RAM flag wins over size, so a large device reporting isLowRamDevice is still
        // LOW. Otherwise, under 2048 MiB is LOW, 2048 to 4095 is MEDIUM, and 4096 or more is HIGH.
        val deviceTier = when {

            isLowRamDevice || totalRamMb < 2048 -> DeviceTier.LOW

            totalRamMb < 4096 -> DeviceTier.MEDIUM

            else -> DeviceTier.HIGH
        }
        // Both animation switches follow the same rule: only the LOW tier turns them off.
        val enableHeavyAnimations = deviceTier != DeviceTier.LOW

        val enableLottieAnimations = deviceTier != DeviceTier.LOW

        // This count is passed on as imageMaxSize, and imageCacheSizeMb below is passed as
        // albumArtCacheSize.
        val maxMusicomposes = when (deviceTier) {
            DeviceTier.LOW -> 150
            DeviceTier.MEDIUM -> 300
            DeviceTier.HIGH -> 500
        }

        val imageCacheSizeMb = when (deviceTier) {
            DeviceTier.LOW -> 10
            DeviceTier.MEDIUM -> 20
            DeviceTier.HIGH -> 50
        }

        DevicePerformanceInfo(
            tier = deviceTier,
            isLowRam = isLowRamDevice,
            totalRamMb = totalRamMb,
            enableAnimations = enableHeavyAnimations,
            enableLottie = enableLottieAnimations,
            imageMaxSize = maxMusicomposes,
            albumArtCacheSize = imageCacheSizeMb
        )
    }

    // Reading uiState.value and rotation.value here means this provider recomposes on every
    // player-state change and every animation frame. Providing null for overscroll turns off the
    // overscroll effect for everything inside.
    CompositionLocalProvider(
        LocalThemeSettings provides state.uiMode,
        LocalRippleTheme provides AppRippleTheme,
        LocalAppState provides appState,
        LocalContentColor provides if (isDark) DarkContentColor else LightContentColor,
        LocalPlaybackState provides songController,
        LocalPlayerState provides uiState.value,
        LocalOverscrollConfiguration provides null,
        LocalRotation provides rotation.value,
        LocalDevicePerformance provides devicePerformance
    ) {
        MusicplayerTheme(darkTheme = isDark, dynamicColor = isDynamic) {
            content()
            // Placed after content inside the theme, so it reads the same locals and colours;
            // AlertDialog draws in its own window above the content.
            FirstPlayRewardDialog(state = uiState.value)
        }
    }
}

/**
 * Paints the status bar and fills the available space with the theme background. SideEffect
 * reapplies the colour after each successful recomposition, so a theme switch updates the bar.
 */
@Composable
fun SystemBarBackground() {
    val backgroundColor = MaterialTheme.colorScheme.background

    val systemUiController = rememberSystemUiController()

    SideEffect {
        systemUiController.setStatusBarColor(color = backgroundColor)
    }

    BackgroundBox(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
    )
}

/**
 * Visibility lives in the shared DevicePerformanceFlags.showDialog flow, so any code can open this
 * dialog by setting it to true. All three close actions only set it back to false; OK does nothing
 * more.
 */
@Composable
fun DevicePerformanceDialog() {
    val showDialog by DevicePerformanceFlags.showDialog.collectAsState()

    if (showDialog) {
        // remember keeps a single lambda instance for as long as the dialog stays shown.
        val onDismiss: () -> Unit = remember { { DevicePerformanceFlags.showDialog.value = false } }

        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = { DevicePerformanceFlags.showDialog.value = false }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { DevicePerformanceFlags.showDialog.value = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(R.string.device_performance_dialog_title))
            },
            text = {
                Text(text = stringResource(R.string.device_performance_dialog_message))
            }
        )
    }
}

/** Asks before an interstitial: continue runs the pending ad request, cancel the pending listener. */
@Composable
fun CyvoviaOverlay() {
    // Nothing here sets interstitialState back to false; the dialog stays up until the callbacks
    // or other code change that flow.
    val visible by AdTriggerManager.interstitialState.collectAsState()
    if (visible) {
        // These instances are remembered only while visible is true, so each new showing of the
        // dialog creates fresh callbacks.
        val onContinue = remember { PlayerResetCallback() }
        val onCancel = remember { PlaybackStopCallback() }
        AlertDialog(
            onDismissRequest = { onCancel() },
            confirmButton = {
                TextButton(onClick = { onContinue() }) { Text(text = stringResource(R.string.ad_dialog_continue)) }
            },
            dismissButton = {
                TextButton(onClick = { onCancel() }) { Text(text = stringResource(R.string.ad_dialog_cancel)) }
            },
            title = { Text(text = stringResource(R.string.ad_dialog_title)) },
            text = { Text(text = stringResource(R.string.ad_dialog_message)) }
        )
    }
}

/** Paints the system bars with the theme background; light backgrounds get dark icons. */
@Composable
fun StatusBarColorEffect() {
    val systemUiController = rememberSystemUiController()
    val color = MaterialTheme.colorScheme.background
    SideEffect {
        // The comparison is strict: a background with a luminance of exactly 0.5 gets light icons.
        systemUiController.setSystemBarsColor(color = color, darkIcons = color.luminance() > 0.5f)
    }
}
