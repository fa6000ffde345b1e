/*
 * Shows a searchable list of languages: a top bar with a back button, a search field, a count
 * line, and a lazy list of entries. The query lives in one remembered MutableState.
 * SearchQueryUpdater writes to it, and the filter reads it. Each change to the query recomputes
 * the filtered list. That list is passed with the view model and its collected state to
 * LazyListBuilder, which emits the rows.
 */
package app.compose

import androidx.navigation.NavController
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brisania.musicplayer.R
import app.language.Language
import com.brisania.musicplayer.foundation.localized.LocalizedViewModel
import java.util.ArrayList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LanguageScreen(navController: NavController) {
    val context = LocalContext.current
    // The view model supplies the current language state, collected below as Compose State so that
    // rows can mark the selected language.
    val view: LocalizedViewModel = hiltViewModel()

    val uiState = view.state.collectAsState()
    // Starts empty, so the first composition shows every language.
    val searchQueryState = remember { mutableStateOf("") }
    val searchQueryValue = searchQueryState.value

    // A language matches when its display name, enum name or code contains the query
    val filteredList = remember(searchQueryValue) {
        // A blank query, including one of only whitespace, skips filtering and returns all entries
        // unchanged.
        if (searchQueryState.value.isBlank()) {
            Language.entries
        } else {
            val list = Language.entries
            val filtered = ArrayList<Language>()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val lang = iterator.next()
                // Matching ignores case, so queries of "fr" and "FR" select the same entries. The
                // code is checked only when both name checks fail.
                if (!lang.displayName.contains(searchQueryState.value, true) && !lang.name.contains(searchQueryState.value, true)) {
                    if (!lang.code.contains(searchQueryState.value, true)) continue
                }
                // Kept entries stay in enum order.
                filtered.add(lang)
            }
            filtered
        }
    }

    Column(
        modifier = Modifier.statusBarsPadding().fillMaxSize()
    ) {
        TopAppBar(
            title = ScreenLambdas.titleContent,
            navigationIcon = {
                IconButton(
                    onClick = remember(navController) { ReleaseComponentAction(navController) },
                    content = ScreenLambdas.iconContent
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        )

        // The field shows the same state the filter reads. The updater is remembered once, so
        // typing reuses one callback instead of allocating a new one per recomposition.
        OutlinedTextField(
            value = searchQueryState.value,
            onValueChange = remember { SearchQueryUpdater(searchQueryState) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            placeholder = ScreenLambdas.subtitleContent,
            leadingIcon = ScreenLambdas.navIconContent,
            singleLine = true,
            shape = MaterialTheme.shapes.large
        )

        // The count formatted here is the size of the whole enum, not of the filtered list, so it
        // stays fixed while typing.
        val font = stringResource(
            R.string.menu_selectlanguage,
            Language.entries.size
        )
        Text(
            text = font,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )

        // The builder is rebuilt only when one of its four keys changes. Rows read the selected
        // language from uiState themselves, so a selection change recomposes rows without
        // replacing the builder.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = remember(filteredList, uiState, context, view) {
                LazyListBuilder(filteredList, context, view, uiState)
            }
        )
    }
}
