package com.brisania.basic_library.inappads.presentation

import androidx.lifecycle.ViewModel
import com.brisania.basic_library.inappads.model.AppInfoDb
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InAppViewModel @Inject constructor() : ViewModel(){
    /**
     * Loading, error and list are separate flags, so an empty list with both flags false is a
     * valid state.
     */
    data class AppListState(
        val isLoading: Boolean = false,
        val error: Boolean = false,
        val appList: List<AppInfoDb> = emptyList(),
    )

    /**
     * A null app with error false means nothing has been loaded yet.
     */
    data class AppState(
        val isLoading: Boolean = false,
        val error: Boolean = false,
        val app: AppInfoDb? = null,
    )
}
