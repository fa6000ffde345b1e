package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.player.LocalPlaybackState
import app.ui.cyvovia.LocalPlayerState
import app.onboarding.TransitionOffset

@Composable
fun BoxScope.ScreenHost(navController: androidx.navigation.NavController, modifier: Modifier = Modifier) {
    val playbackState = LocalPlaybackState.current

    // Visibility of the whole host follows this state; enter and exit share one effect instance so
    // the two transitions use the same offset.
    val state = LocalPlayerState.current
    // Create the effect instance ONCE per ScreenHost composition
    val eventEffect = remember { TransitionOffset() }

    AnimatedVisibility(
        modifier = modifier.navigationBarsPadding().fillMaxWidth().align(Alignment.BottomCenter),
        visible = state.isVisible,
        enter = androidx.compose.animation.slideInVertically(initialOffsetY = eventEffect),
        exit = androidx.compose.animation.slideOutVertically(targetOffsetY = eventEffect)
    ) {
        // Remembered against their inputs so the callbacks are rebuilt only when the state,
        // playback state or controller changes, not on every recomposition.
        val navigateBack = remember(state, navController) { NavigateBackAction(state, navController, 0) }
        val clear = remember(playbackState, state) { ClearAction(state, playbackState) }
        val select = remember(playbackState) { SelectAction(0, playbackState) }
        bottomPlayerBar(
            state.currentItem, state.position, state.isPlaying, Modifier,
            { navigateBack.invoke() },
            { clear.invoke() },
            { select.invoke(it) }
        )
    }
}
