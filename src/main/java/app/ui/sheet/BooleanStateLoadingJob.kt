package app.ui.sheet

import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel
import kotlinx.coroutines.flow.FlowCollector
import music.player.sheet.SheetEnvironment

/**
 * Suspends for as long as the timer flow emits, so it runs until its coroutine is cancelled.
 */
// The view model's second collector: the sleep timer's state.
suspend fun MusicPlayerSheetViewModel.collectSheetPlayback() = loadBooleanState(this)

fun SheetEnvironment.timerActiveFlow() = alarmState

suspend fun loadBooleanState(viewModel: MusicPlayerSheetViewModel) {
    viewModel.environment.timerActiveFlow().collect(BooleanStateCollector(viewModel))
}

class BooleanStateCollector(
    private val viewModel: MusicPlayerSheetViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Copies the current state and changes only isTimerActive, so the loaded playlists are
        // kept.
        viewModel.mutableState.value =
            viewModel.state.value.copy(isTimerActive = value)
    }
}
