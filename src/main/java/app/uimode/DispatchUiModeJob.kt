package app.uimode

import com.brisania.musicplayer.foundation.uimode.UiModeViewModel

// Saves the UI mode carried by the action
class DispatchUiModeJob(
    private val viewModel: UiModeViewModel,
    private val action: UiModeAction.SetUiMode
) {

    suspend fun run() {
        val repository = viewModel.repository
        // Does not touch view model state; UiModeCollector is what writes it.
        repository.saveUiMode(action.uiMode)

    }
}
