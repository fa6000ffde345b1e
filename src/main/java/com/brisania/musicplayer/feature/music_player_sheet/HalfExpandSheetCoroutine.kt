package com.brisania.musicplayer.feature.music_player_sheet

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the show animation ends, so call it from a coroutine.
 */
suspend fun HalfExpandSheetCoroutine(sheetState: ModalBottomSheetState) {
    // Opens half-expanded when the sheet has that state, otherwise fully expanded
    sheetState.show()
}
