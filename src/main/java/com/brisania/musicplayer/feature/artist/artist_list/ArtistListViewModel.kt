/*
 * Artist list ViewModel that copies each artist list from the environment's state flow into its
 * own state.
 */
package com.brisania.musicplayer.feature.artist.artist_list

import app.artist.list.ArtistListEnvironment
import app.artist.list.ArtistListState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.ViewModelState

@HiltViewModel
class ArtistListViewModel @Inject constructor(
    initialState: ArtistListState,
    environment: ArtistListEnvironment,
) :
    ViewModelState<ArtistListState, Unit, Unit, ArtistListEnvironment>(
        initialState = initialState,
        environment = environment
    ) {
    /** Follows the environment's grouped and sorted artists. */
    suspend fun loadArtistList() {
        // This suspends for as long as the flow keeps emitting; each emission replaces artists
        // through copy.
        environment.getState().collect { artists -> setState { copy(artists = artists) } }
    }
}
