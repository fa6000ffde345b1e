/*
 * Hands the query text of one search action to the view model's environment when dispatched.
 */
package app.search.flow

import com.brisania.musicplayer.feature.search.SearchViewModel

class SearchActionDispatcher(
        private val viewModel: SearchViewModel,
        private val action: SearchAction
) {
    suspend fun dispatch() {
        viewModel.environment.onQueryChanged(action.query)
    }
}
