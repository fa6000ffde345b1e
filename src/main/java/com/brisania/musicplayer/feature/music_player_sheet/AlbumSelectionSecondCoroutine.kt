package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import tabs.SheetTab

suspend fun AlbumSelectionSecondCoroutine(
    sheetState: ModalBottomSheetState,
    sheetTab: MutableState<SheetTab>
) {
    // hide() suspends first; if it is cancelled, the tab stays unchanged.
    sheetState.hide()
    sheetTab.value = SheetTab.ALBUM
}
