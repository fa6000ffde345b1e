/*
 * Saves the language from a SetLanguage action through the view model's environment, then runs the
 * action's onSaved callback.
 */
package app.localized

import com.brisania.musicplayer.foundation.localized.LocalizedViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class DispatchLanguageJob(
    private val viewModel: LocalizedViewModel,
    private val action: LocalizedAction.SetLanguage
) {
    suspend fun run() {
        viewModel.environment.run {
            val context = scope + NonCancellable
            // NonCancellable keeps setLanguage running even if the caller is cancelled; onSaved is
            // reached only after it returns.
            withContext(context) {
                setLanguage(action.lang)
            }
            action.onSaved()
        }
    }
}
