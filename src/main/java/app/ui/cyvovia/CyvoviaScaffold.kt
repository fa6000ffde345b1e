/*
 * Wraps screen content in a CyvoviaFrame and adds effects for the player. The player holder is
 * given to AdTriggerManager, and the player is released when the current media item changes to a
 * known item. After that, the caller's content is drawn, then the first-play reward dialog, the
 * overlay and the status bar color effect.
 */
package app.ui.cyvovia

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ads3.AdTriggerManager
import app.model.MediaItem
import com.brisania.musicplayer.feature.cyvovia.FirstPlayRewardDialog
import com.brisania.musicplayer.feature.cyvovia.CyvoviaOverlay
import com.brisania.musicplayer.feature.cyvovia.StatusBarColorEffect
import com.brisania.musicplayer.runtime.MainActivity

@Composable
public fun CyvoviaScaffold(
    showBackground: Boolean,
    showTopBar: Boolean,
    activity: MainActivity.PlayerHolder,
    pagerState: State<PlayerState>,
    composableLambda: @Composable() () -> Unit,
) {
    CyvoviaFrame(
        showBackground = showBackground,
        showTopBar = showTopBar
      ) {
        // With Unit as its key, this effect runs once each time the frame content enters
        // composition.
        LaunchedEffect(Unit, {
          AdTriggerManager.mediaPlayer = activity
        })
        var mediaItem = pagerState.value.currentItem
        // The effect is keyed on the current item, so it restarts on every item change and reads
        // the state again when it runs.
        LaunchedEffect(mediaItem, {
        val value = pagerState.value
          // The audioId is compared with the UNKNOWN item, so no release happens while no real
          // item is set.
          if ( value.currentItem.audioId != MediaItem.UNKNOWN.audioId) {
            activity.release()
          }
        })
        composableLambda()
        FirstPlayRewardDialog(pagerState.value)
        CyvoviaOverlay()
        StatusBarColorEffect()
      }
}
