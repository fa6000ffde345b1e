/*
 * Album screen ViewModel on ViewModelState. A GetAlbum action runs on the environment's
 * dispatcher, and loadAlbum runs the loader. Both hand this ViewModel to an album coroutine class
 * that does the actual work.
 */
package com.brisania.musicplayer.feature.album.album

import app.album.AlbumEnvironment
import app.album.AlbumLoadCoroutine
import app.album.AlbumDispatchCoroutine
import app.album.GetAlbum
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.album.AlbumState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.ViewModelState

@HiltViewModel
class AlbumViewModel @Inject constructor(
    initialState: AlbumState,
    environment: AlbumEnvironment
) : ViewModelState<AlbumState, Unit, Any?, AlbumEnvironment>(
    initialState = initialState,
    environment = environment
) {
    /**
     * Only GetAlbum is handled; any other action, including null, is dropped. The work is launched
     * in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    override fun dispatch(action: Any?) {
        if (action is GetAlbum) viewModelScope.launch(environment.dispatcher) { AlbumDispatchCoroutine(this@AlbumViewModel, action)() }
    }

    /**
     * This runs in the caller's coroutine, not in viewModelScope.
     */
    suspend fun loadAlbum() = AlbumLoadCoroutine(this)()
}
