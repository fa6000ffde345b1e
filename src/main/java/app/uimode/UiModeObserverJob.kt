package app.uimode

import kotlinx.coroutines.flow.flowOn
import com.brisania.musicplayer.foundation.uimode.UiModeViewModel

// Collects the stored UI mode on the repository's context and passes each value to the view model
class UiModeObserverJob(private val viewModel: UiModeViewModel) {

    suspend fun run() {
        val repository = viewModel.repository
        // collect suspends while the flow is active, so run returns only once the flow completes.
        repository.uiModeFlow().flowOn(repository.dispatcher()).collect(UiModeCollector(viewModel))

    }
}
