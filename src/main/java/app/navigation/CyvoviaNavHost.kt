/*
 * Builds the app's navigation host: a NavHost nested inside an accompanist ModalBottomSheetLayout,
 * with both driven by one controller created from a bottom sheet navigator. The sheet's background
 * color is read from a remembered state holder that is also handed to AppNavGraph, so the graph
 * and the sheet share that state. Whenever the sheet's visibility changes and it is now hidden
 * while the material navigator's state counts as active, the playback controller is released.
 * Screen transitions are slides and fades when the device performance setting enables animations,
 * and zero-length fades otherwise.
 */
package app.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.common.isActive
import app.player.LocalPlaybackState
import app.player.LocalDevicePerformance
import app.player.SheetBackgroundColor
import app.ui.LocalMaterialNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun CyvoviaNavHost(modifier: Modifier) {
    val playbackController = LocalPlaybackState.current
    val performance = LocalDevicePerformance.current
    // All four transition lambdas below capture this flag to choose between animated and instant
    // transitions.
    val animations = performance.enableAnimations

    val navigator = rememberBottomSheetNavigator()
    // Passing the sheet navigator registers it with this controller, so one back stack can hold
    // bottom sheet destinations next to normal ones.
    val navHostController = rememberNavController(navigator)
    // remember keeps the same holder across recompositions; because AppNavGraph receives this
    // exact holder, any write to its value recomposes this function with a new sheet color.
    val backgroundColorState = remember { mutableStateOf(SheetBackgroundColor()) }

    val materialNavigator = LocalMaterialNavigator.current

    // Reading visibility here makes it the LaunchedEffect key, so the effect restarts each time
    // the sheet is shown or hidden.
    val isOpen = navigator.navigatorSheetState.isVisible

    // Releases the playback controller once the bottom sheet has been hidden
    LaunchedEffect(isOpen) {
        // Visibility is read again inside the coroutine instead of relying on the captured key; a
        // null playbackController means no call is made.
        if (!navigator.navigatorSheetState.isVisible && isActive(materialNavigator.state)) {
            playbackController?.release()
        }
    }
    // Keying on the controller adds the listener once per controller instance rather than on every
    // recomposition.
    LaunchedEffect(navHostController) {
        navHostController.addOnDestinationChangedListener(NavDestinationListener())
    }
    val targetColor = backgroundColorState.value.color

    // Zeroing both bottom corners leaves only the top of the large shape rounded, for a sheet that
    // rises from the bottom edge.
    ModalBottomSheetLayout(
        bottomSheetNavigator = navigator,
        modifier = modifier,
        sheetShape = MaterialTheme.shapes.large.copy(
            bottomStart = CornerSize(0),
            bottomEnd = CornerSize(0),
        ),
        sheetElevation = 0.dp,
        sheetBackgroundColor = targetColor,
    ) {
        NavHost(
            navController = navHostController,
            startDestination = AppNavGraph.START_DESTINATION,
            modifier = Modifier.fillMaxSize(),
            enterTransition = {
                if (animations) {
                    // A pushed screen starts offset by its full width, for example 1080 px on a
                    // 1080 px wide screen, and moves to 0 over 300 ms while fading in.
                    slideInHorizontally(
                        animationSpec = androidx.compose.animation.core.tween(300),
                        initialOffsetX = { it },
                    ) + fadeIn(
                        animationSpec = androidx.compose.animation.core.tween(300)
                    )
                } else {
                    // A zero-duration fade makes the change instant while still supplying a
                    // transition.
                    fadeIn(
                        animationSpec = tween(
                            durationMillis = 0,
                        ),
                    )
                }
            },
            exitTransition = {
                if (animations) {
                    // The covered screen only fades, taking 200 ms against the 300 ms enter.
                    fadeOut(
                        animationSpec = androidx.compose.animation.core.tween(200)
                    )
                } else {
                    fadeOut(
                        animationSpec = tween(
                            durationMillis = 0,
                        ),
                    )
                }
            },
            popEnterTransition = {
                if (animations) {
                    // On a pop, the revealed screen fades back in without sliding.
                    fadeIn(
                        animationSpec = androidx.compose.animation.core.tween(300)
                    )
                } else {
                    fadeIn(
                        animationSpec = tween(
                            durationMillis = 0,
                        ),
                    )
                }
            },
            popExitTransition = {
                if (animations) {
                    // Popping mirrors the push: the leaving screen slides right by its full width
                    // over 300 ms while fading out over 200 ms.
                    slideOutHorizontally(
                        animationSpec = androidx.compose.animation.core.tween(300),
                        targetOffsetX = { it },
                    ) + fadeOut(
                        animationSpec = androidx.compose.animation.core.tween(200)
                    )
                } else {
                    fadeOut(
                        animationSpec = tween(
                            durationMillis = 0,
                        ),
                    )
                }
            },
            builder = AppNavGraph(
                navController = navHostController,
                backgroundColorState = backgroundColorState,
            ),
        )

    }
}
