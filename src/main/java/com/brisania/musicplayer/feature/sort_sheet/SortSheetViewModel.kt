package com.brisania.musicplayer.feature.sort_sheet

import androidx.lifecycle.viewModelScope
import base.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import sortsheet.SortSheetDeps
import sortsheet.SortSheetState

@HiltViewModel
class SortSheetViewModel @Inject constructor(
    initialState: SortSheetState,
    environment: SortSheetDeps,
) : ViewModelState<SortSheetState, Unit, SortSheetAction, SortSheetDeps>(initialState, environment) {

    /**
     * Each action starts its own coroutine on environment.dispatcher() and returns at once. The
     * chosen option is written by environment and is not kept here. This when must list every
     * SortSheetAction subtype.
     */
    override fun dispatch(action: SortSheetAction) {
        when (action) {
            is SortSheetAction.SetSortSongOption -> viewModelScope.launch(environment.dispatcher()) { environment.setSortSongOption(action.option) }
            is SortSheetAction.SetSortAlbumOption -> viewModelScope.launch(environment.dispatcher()) { environment.setSortAlbumOption(action.option) }
            is SortSheetAction.SetSortArtistOption -> viewModelScope.launch(environment.dispatcher()) { environment.setSortArtistOption(action.option) }
            is SortSheetAction.SetSortPlaylistOption -> viewModelScope.launch(environment.dispatcher()) { environment.setSortPlaylistOption(action.option) }
        }
    }

    // The factory starts one collector per stored option.
    suspend fun collectSortOne() = environment.sortSongFlow().collect { o -> setState { copy(songOption = o) } }
    suspend fun collectSortTwo() = environment.sortAlbumFlow().collect { o -> setState { copy(albumOption = o) } }
    suspend fun collectSortThree() = environment.sortArtistFlow().collect { o -> setState { copy(artistOption = o) } }
    suspend fun collectSortFour() = environment.sortPlaylistFlow().collect { o -> setState { copy(playlistOption = o) } }
}
