/*
 * Mirrors the sync repository's remote config flow into the view model's uiState and logs each
 * value at verbose level.
 */
package app.firebase

import com.brisania.musicplayer.firebase.presentation.FirebaseViewModel
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

internal class CollectRemoteConfigAction(private val viewModel: FirebaseViewModel) {
    suspend operator fun invoke() {
        val remoteConfigFlow = viewModel.syncRepository.configStateFlow
        // collectLatest cancels unfinished handling when a newer value arrives, and returns only
        // when the flow completes or the caller is cancelled.
        remoteConfigFlow.collectLatest { configValues ->
            viewModel.uiState.value = configValues
            Timber.tag("FirebaseViewModel")
            Timber.v("Remote Config Values (Flow): $configValues")
        }
    }
}
