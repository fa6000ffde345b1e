package app.uimode

import app.theme.ThemeSettings
import com.brisania.musicplayer.foundation.uimode.UiModeViewModel
import kotlinx.coroutines.flow.FlowCollector

// Writes each emitted UI mode into the view model state
class UiModeCollector(private val viewModel: UiModeViewModel) : FlowCollector<ThemeSettings> {
    override suspend fun emit(value: ThemeSettings) {
        val state = viewModel.state.value
        // Copying the current state keeps every other field; only uiMode is replaced.
        viewModel.mutableState.value = state.copy(uiMode = value)

    }
}
