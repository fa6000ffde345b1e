/*
 * Hilt-injected view model that routes each MusicPlayerSheetAction to the sheet environment,
 * either adding a song to a playlist or scheduling an alarm. Each action starts its own coroutine,
 * so dispatch returns without waiting for the work.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import androidx.lifecycle.viewModelScope
import app.ui.sheet.MusicPlayerSheetState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import music.player.sheet.SheetEnvironment
import base.ViewModelState

@HiltViewModel
class MusicPlayerSheetViewModel @Inject constructor(
    initialState: MusicPlayerSheetState,
    environment: SheetEnvironment
) : ViewModelState<MusicPlayerSheetState, Unit, MusicPlayerSheetAction, SheetEnvironment>(
    initialState,
    environment
) {

    override fun dispatch(action: MusicPlayerSheetAction) {
        // The when covers the sealed interface exhaustively, so a new action type needs a branch
        // here.
        when (action) {
            is MusicPlayerSheetAction.AddToPlaylist -> viewModelScope.launch(environment.scope) {
                environment.addToPlaylist(action.song, action.playlist)
            }

            is MusicPlayerSheetAction.SetTimer -> viewModelScope.launch(environment.scope) {
                environment.scheduleAlarm(action.duration)
            }
        }
    }

    /**
     * onEvent forwards to dispatch, so both entry points behave identically.
     */
    fun onEvent(event: MusicPlayerSheetAction) = dispatch(event)
}
