package com.brisania.musicplayer.feature.sort_sheet

import android.app.Application
import androidx.lifecycle.viewModelScope
import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.SortSheetDeps
import sortstate.SortSheetState

@HiltViewModel
class SortSheetViewModel @Inject constructor(
    application: Application,
    deps: SortSheetDeps,
) : ViewModelState<SortSheetState, Unit, SortSheetAction, SortSheetDeps>(application, deps) {

    /**
     * Each action starts its own coroutine on deps.dispatcher() and returns at once. The chosen
     * option is written by deps and is not kept here. This when must list every SortSheetAction
     * subtype.
     */
    override fun dispatch(action: SortSheetAction) {
        when (action) {
            is SortSheetAction.SetSortSongOption -> viewModelScope.launch(deps.dispatcher()) { deps.setSortSongOption(action.option) }
            is SortSheetAction.SetSortAlbumOption -> viewModelScope.launch(deps.dispatcher()) { deps.setSortAlbumOption(action.option) }
            is SortSheetAction.SetSortArtistOption -> viewModelScope.launch(deps.dispatcher()) { deps.setSortArtistOption(action.option) }
            is SortSheetAction.SetSortPlaylistOption -> viewModelScope.launch(deps.dispatcher()) { deps.setSortPlaylistOption(action.option) }
        }
    }
}
