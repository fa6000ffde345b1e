/*
 * Holds Firebase UI state and starts two background actions when created: one fetches the FCM
 * token and one collects remote config. Both actions receive the ViewModel itself, which exposes
 * its three helpers and its two state flows to them, while the view observes uiState and
 * errorState.
 */
package com.brisania.musicplayer.firebase.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.firebase2.FcmServiceHelper
import app.firebase2.RemoteConfigManager
import app.firebase2.RemoteConfigStore
import app.firebase.CollectRemoteConfigAction
import app.firebase.FetchFcmTokenAction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uistate.FirebaseUiState

@HiltViewModel
class FirebaseViewModel @Inject constructor(
    val userRepository: FcmServiceHelper,
    val syncRepository: RemoteConfigManager,
    val preferencesRepository: RemoteConfigStore
) : ViewModel() {

    init {
        // Created but never stored
        MutableStateFlow(null)
    }

    val uiState = MutableStateFlow(FirebaseUiState.INITIAL)

    // Holds the FCM token that FetchFcmTokenAction fetches.
    val errorState = MutableStateFlow<String?>(null)

    /**
     * This init block comes after the property declarations, and Kotlin runs initializers in
     * textual order, so uiState and errorState already exist when the actions get this. The two
     * launches are independent coroutines with no ordering between them, and both are cancelled
     * when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { FetchFcmTokenAction(this@FirebaseViewModel)() }
        viewModelScope.launch { CollectRemoteConfigAction(this@FirebaseViewModel)() }
    }
}
