package app.ui.sheet

import androidx.compose.material.ModalBottomSheetState as P1_2
import androidx.compose.material.BottomSheetScaffoldState as S_2
import androidx.compose.material.BottomSheetValue as W_2
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brisania.musicplayer.feature.music_player_sheet.SheetSettleCoroutine as collapseSheet
import com.brisania.musicplayer.feature.music_player_sheet.SheetCollapseCoroutine as hideSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playersheet.PlayerSheetMode

// ---------------------------------------------------------------------------
// SheetTapAction
//   • sheet Expanded → collapse it
//   • ADD_TO_PLAYLIST mode → revert to ALBUM
//   • SET_TIMER mode → revert to ALBUM
//   • otherwise hide the sheet if it is visible, else let the navigator handle it
// ---------------------------------------------------------------------------
class SheetTapAction(
    val sheetState: S_2,
    val scope: CoroutineScope,
    val playbackState: P1_2,
    val navigator: NavController,
    val modeState: MutableState<PlayerSheetMode>
) : () -> Unit {
    override fun invoke() {
        // Order matters: an expanded sheet collapses first, regardless of the current mode, and
        // only one branch runs per tap.
        when {
            // Sheet is expanded → collapse it
            sheetState.bottomSheetState.currentValue == W_2.Expanded ->
                scope.launch {
                    // collapseSheet is called from a coroutine, so the collapse finishes after
                    // invoke returns.
                    collapseSheet(sheetState)
                }

            // ADD_TO_PLAYLIST mode → switch back to ALBUM mode
            modeState.value == PlayerSheetMode.ADD_TO_PLAYLIST -> modeState.value = PlayerSheetMode.ALBUM

            // SET_TIMER mode → switch back to ALBUM mode
            modeState.value == PlayerSheetMode.SET_TIMER -> modeState.value = PlayerSheetMode.ALBUM

            else -> {
                // Reached only in modes other than ADD_TO_PLAYLIST and SET_TIMER with the sheet
                // not expanded; hides the sheet if d() is true, otherwise passes control to the
                // navigator.
                if (playbackState.isVisible) {
                    scope.launch {
                        hideSheet(playbackState)
                    }
                } else {
                    navigator.navigateUp()
                }
            }
        }
    }
}
