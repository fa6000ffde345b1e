/*
 * Supplies the body of a bottom sheet scaffold: a box holding the play queue screen, sized by the
 * sheet style and the screen height. The queue screen is told whether the sheet is fully expanded
 * right now. Its close callback launches a collapse on the held coroutine scope, because
 * collapsing the sheet state is a suspending call.
 */
package app.ui.sheet

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.playqueue.PlayQueueScreen
import com.brisania.musicplayer.feature.music_player_sheet.ArtworkSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetScaffoldContent(private val sheetStyle: PlayerSheetStyle, private val configuration: Configuration, private val scaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // The height fraction is evaluated at each composition, so it follows the current
        // configuration and the current tablet flag.
        Box(
            modifier = if (sheetStyle.isTabletLayout) {

                Modifier.fillMaxWidth()
                    .fillMaxHeight(0.85f)// Tablet: 85% screen height
            } else {
                // On phones the box height is 0.99 of the available height minus ArtworkSize
                // divided by the screen height in dp, which leaves room that grows with the
                // artwork size.
                Modifier.fillMaxWidth()
                    .fillMaxHeight(0.99f - ArtworkSize / configuration.screenHeightDp)
            },
            contentAlignment = Alignment.TopStart
        ) {
            PlayQueueScreen(
                scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded,
                {
                    // The callback returns at once, and the collapse animation runs in the scope's
                    // coroutine.
                    scope.launch {
                        scaffoldState.bottomSheetState.collapse() }
                }//Queue sheet
            )
        }
    }
}
