/*
 * Connects language settings to a state, effect and action ViewModel base: loadLocalized follows
 * the stored language, and dispatch turns each SetLanguage action into a DispatchLanguageJob run
 * in viewModelScope.
 */
package com.brisania.musicplayer.foundation.localized

import androidx.lifecycle.viewModelScope
import app.localized.DispatchLanguageJob
import app.localized.LanguageObserverJob
import base.ViewModelState
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import localized.LocalizedEnvironment
import app.localized.LocalizedAction
import app.localized.LocalizedEffect
import app.localized.LocalizedState

@HiltViewModel
class LocalizedViewModel @Inject constructor(
    initialState: LocalizedState,
    environment: LocalizedEnvironment
) : ViewModelState<LocalizedState, LocalizedEffect, LocalizedAction, LocalizedEnvironment>(
    initialState,
    environment
) {
    // Follows the stored language; the factory launches it.
    suspend fun loadLocalized() = LanguageObserverJob(this).run()

    /**
     * Each SetLanguage starts its own coroutine, so quick successive calls can run at the same
     * time; earlier ones are neither cancelled nor ordered.
     */
    override fun dispatch(action: LocalizedAction) {
        when (action) {
            is LocalizedAction.SetLanguage -> viewModelScope.launch { DispatchLanguageJob(this@LocalizedViewModel, action).run() }
        }
    }
}
