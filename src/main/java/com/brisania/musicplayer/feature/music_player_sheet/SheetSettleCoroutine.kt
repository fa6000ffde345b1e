/*
 * Collapses the scaffold's bottom sheet, suspending until it settles collapsed.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.material.BottomSheetScaffoldState

suspend fun SheetSettleCoroutine(sheetState: BottomSheetScaffoldState) {
    sheetState.bottomSheetState.collapse()
}
