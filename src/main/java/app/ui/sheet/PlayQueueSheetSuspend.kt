/*
 * Collapses the scaffold's bottom sheet; because collapse suspends, callers must invoke this from
 * a coroutine.
 */
package app.ui.sheet

import androidx.compose.material.BottomSheetScaffoldState

class PlayQueueSheetSuspend(private val scaffoldState: BottomSheetScaffoldState){

    suspend operator fun invoke(){
        scaffoldState.bottomSheetState.collapse()
    }
}
