/*
 * Emits one LanguageItem row per language, keyed by language code, followed by a trailing spacer
 * item. Tapping a row builds a SetLanguage action that carries an ActivityRecreator. It then runs
 * that action as a DispatchLanguageJob in the view model's coroutine scope.
 */
package app.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ui.components.LanguageItem
import app.language.Language
import app.localized.DispatchLanguageJob
import app.localized.LocalizedAction
import app.localized.LocalizedState
import com.brisania.musicplayer.foundation.localized.LocalizedViewModel
import kotlinx.coroutines.launch

internal class LazyListBuilder(
    private val items: List<Language>,
    private val context: Context,
    private val viewModel: LocalizedViewModel,
    private val uiState: State<LocalizedState>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Codes serve as item keys, so rows keep their identity as the filter adds or removes
        // entries. Lazy lists require keys to be unique, so two languages sharing a code would
        // fail here.
        val keyMapper = { lang: Language -> lang.code }
        scope.items(items, key = keyMapper) { language ->
            val selected = uiState.value.language == language
            // A row is selected when the language held in state equals this entry.
            LanguageItem(
                selected,
                language,
                Modifier.padding(horizontal = 8.dp, vertical = 4.dp).fillMaxWidth(),
                {
                    // The activity is recreated once the new language has been applied
                    val activity = context as? Activity
                    // If the context is not an Activity, the recreator receives null and does
                    // nothing when invoked.
                    val action = LocalizedAction.SetLanguage(language, ActivityRecreator(activity))
                    // Launching in viewModelScope ties the job to the view model's lifetime rather
                    // than to this composition.
                    viewModel.viewModelScope.launch { DispatchLanguageJob(viewModel, action).run() }
                }
            )
        }
        scope.item(content = ScreenLambdas.listSpacerItem)
    }
}
