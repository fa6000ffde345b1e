/*
 * Keeps the promo app list as a StateFlow for the UI. Construction starts a load that sets a
 * loading state, asks InAppRepository for the apps, and then replaces the state with either the
 * list or an error flag. Each result is a fresh AppListState, so flags never carry over from an
 * earlier load.
 */
package com.brisania.basic_library.inappads.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisania.basic_library.inappads.model.AppInfoDb
import dagger.hilt.android.lifecycle.HiltViewModel
import inappremote.InAppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class InAppViewModel @Inject constructor(private val repository: InAppRepository) : ViewModel(){
    /**
     * Starts as loading, so a collector that reads the state before init's coroutine runs still
     * sees a loading state.
     */
    private val _appListState = MutableStateFlow(AppListState(isLoading = true))
    val appListState: StateFlow<AppListState> = _appListState

    init {
        loadApps()
    }

    /** Fetches (or falls back to the cached) promo apps into appListState. */
    fun loadApps() {
        viewModelScope.launch {
            // Resetting to loading first means a repeated call shows loading instead of the
            // previous list or error.
            _appListState.value = AppListState(isLoading = true)
            repository.getApps()
                .onSuccess { _appListState.value = AppListState(appList = it) }
                .onFailure { _appListState.value = AppListState(error = true) }
        }
    }

    data class AppListState(
        val isLoading: Boolean = false,
        val error: Boolean = false,
        val appList: List<AppInfoDb> = emptyList(),
    )

    data class AppState(
        val isLoading: Boolean = false,
        val error: Boolean = false,
        val app: AppInfoDb? = null,
    )
}
