/*
 * Holds search state and runs each SearchAction through SearchActionDispatcher in a coroutine on
 * viewModelScope, cancelled when the view model is cleared.
 */
package com.brisania.musicplayer.feature.search

import base.ViewModelState
import app.search.flow.SearchAction
import app.search.flow.SearchActionDispatcher
import app.search.flow.SearchState
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.search.SearchEnvironmentApi as SearchEnvironment
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    initialState: SearchState,
    environment: SearchEnvironment
) : ViewModelState<SearchState, Unit, Any, SearchEnvironment>(
    initialState = initialState,
    environment = environment,
) {
    fun search(action: SearchAction) {
        // The dispatcher is fetched anew for every search, and each search gets its own coroutine,
        // so searches are not ordered.
        viewModelScope.launch(environment.dispatcher()) {
            SearchActionDispatcher(this@SearchViewModel, action).dispatch()
        }
    }
}
