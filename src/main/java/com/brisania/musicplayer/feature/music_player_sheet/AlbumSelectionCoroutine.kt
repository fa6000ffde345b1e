/*
 * Hides the modal sheet, then switches the shared sheet tab to album mode.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import playersheet.PlayerSheetMode

suspend fun AlbumSelectionCoroutine(
    sheetState: ModalBottomSheetState,
    sheetTab: MutableState<PlayerSheetMode>
) {
    sheetState.hide()
    // Runs only after hide returns; if hiding is cancelled, the tab stays unchanged.
    sheetTab.value = PlayerSheetMode.ALBUM
}
