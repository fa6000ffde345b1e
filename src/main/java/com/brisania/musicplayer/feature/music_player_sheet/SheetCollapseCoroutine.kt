/*
 * Hides the modal bottom sheet, suspending until the hide finishes.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.material.ModalBottomSheetState

suspend fun SheetCollapseCoroutine(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
