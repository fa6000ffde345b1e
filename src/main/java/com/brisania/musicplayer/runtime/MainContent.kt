/*
 * Decides what the root composable shows and keeps its permission state current. Until the
 * onboarding flag in shared preferences is set, only the onboarding screen is composed; finishing
 * it runs the completion action and flips the local flag. After that, a lifecycle observer
 * re-reads permissions on every resume, the setup coroutine runs once, the audio-dependent content
 * appears while permission is held, and the player frame hosts the navigation graph. The
 * permission states are owned by the caller and written by the refresh and completion actions.
 */
package com.brisania.musicplayer.runtime

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.di.ComposeContent
import app.di.ComposeSetupCoroutine
import app.di.MainActivityStateInit
import app.di.OnboardingCompleteAction
import app.navigation.CyvoviaNavHost
import app.network.NetworkChecker
import app.permissions.ui.OnboardingScreen
import app.ui.cyvovia.CyvoviaEffect
import app.ui.cyvovia.CyvoviaScaffold
import com.brisania.musicplayer.feature.cyvovia.CyvoviaScreen
import com.brisania.musicplayer.feature.cyvovia.DevicePerformanceDialog
import com.brisania.musicplayer.feature.cyvovia.SystemBarBackground

/**
 * The content root: onboarding until it is completed, then the player frame with the nav graph.
 * The permission states come from ThemedContent, so the refresh actions' writes recompose this.
 */
class MainContent(
    private val activity: MainActivity,
    private val hasAudioPermission: MutableState<Boolean>,
    private val hasNotifPermission: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val prefs = remember { activity.getSharedPreferences(ONBOARDING_PREFS, Context.MODE_PRIVATE) }
        // Read from prefs once per composition entry; later changes to the stored flag are not
        // observed, so onFinish must also set this state.
        val onboardingCompleted = remember { mutableStateOf(prefs.getBoolean("completed", false)) }
        // Starts true only when audio permission is missing at first composition.
        val permissionPrompt = remember { mutableStateOf(!hasAudioPermission.value) }
        val refreshPermissions = remember {
            MainActivityStateInit(activity, hasAudioPermission, hasNotifPermission, permissionPrompt)
        }

        // Back from the system's permission dialog or settings: the grants are read again.
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the owner: the observer is removed on dispose and re-added if the owner
        // changes, so one owner never holds two of these observers.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) refreshPermissions.invoke()
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        if (!onboardingCompleted.value) {
            val completeAction = remember {
                OnboardingCompleteAction(prefs, activity, hasAudioPermission, hasNotifPermission, permissionPrompt)
            }
            OnboardingScreen(onFinish = {
                completeAction.invoke()
                onboardingCompleted.value = true
            })
            // Returning here keeps everything below out of composition until onboarding is done;
            // setting the flag recomposes into the main branch.
            return
        }

        // Keyed on Unit, the setup block runs once after onboarding, not on each recomposition.
        LaunchedEffect(Unit, ComposeSetupCoroutine(activity))
        if (hasAudioPermission.value) {
            ComposeContent(activity)()
        }

        val viewModel = activity.cyvoviaViewModel
        val playerState = viewModel.uiState.collectAsState()
        val resumeLoaded = remember { mutableStateOf<Any?>(false) }
        // Updated on every recomposition so the effect, created once per owner, reads the newest
        // player state rather than the one it captured.
        val latestPlayerState = remember { mutableStateOf<Any?>(playerState.value) }
        latestPlayerState.value = playerState.value
        DisposableEffect(
            lifecycleOwner,
            CyvoviaEffect(lifecycleOwner, NetworkChecker(activity), viewModel, activity, resumeLoaded, latestPlayerState)
        )

        CyvoviaScreen(activity.appDatastore, activity.playerHolder, viewModel) {
            SystemBarBackground()
            CyvoviaScaffold(
                showBackground = true,
                showTopBar = true,
                activity = activity.playerHolder,
                pagerState = playerState,
            ) {
                CyvoviaNavHost(Modifier.fillMaxSize())
            }
            DevicePerformanceDialog()
        }
    }

    companion object {
        // Holds the onboarding "completed" flag.
        const val ONBOARDING_PREFS = "onboarding"
    }
}
