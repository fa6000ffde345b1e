/*
 * Collects the environment's language flow and, for each language, sends an ApplyLanguage effect
 * before replacing the state with that language.
 */
package app.localized

import com.brisania.musicplayer.foundation.localized.LocalizedViewModel
import kotlinx.coroutines.flow.flowOn

class LanguageObserverJob(private val viewModel: LocalizedViewModel) {
    suspend fun run() {
        val scope = viewModel.environment.scope
        // collect keeps suspending until the flow completes or run is cancelled.
        viewModel
            .environment
            .languages
            .flowOn(scope)
            .collect { lang ->
                viewModel.effects.send(LocalizedEffect.ApplyLanguage(lang))
                viewModel.setState { LocalizedState(lang) }
            }
    }
}
