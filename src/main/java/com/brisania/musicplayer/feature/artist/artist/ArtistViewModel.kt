/*
 * Artist screen ViewModel built as a request and response pair. A GetArtist action sets the artist
 * id as the environment's search query, and loadArtist collects the environment's artists flow
 * into state.
 */
package com.brisania.musicplayer.feature.artist.artist

import artist.ArtistEnvironment
import app.ui.preview.ArtistState
import app.ui.preview.GetArtist
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.ViewModelState

@HiltViewModel
class ArtistViewModel @Inject constructor(
    initialState: ArtistState,
    environment: ArtistEnvironment
) : ViewModelState<ArtistState, Unit, Any?, ArtistEnvironment>(
    initialState = initialState,
    environment = environment
) {
    override fun dispatch(action: Any?) {
        // Any other action is dropped. The matching artist does not come back here; it reaches
        // state only through loadArtist's collection.
        if (action is GetArtist) viewModelScope.launch(environment.dispatcher) { environment.setSearchQuery(action.artistID) }
    }

    /** Follows the artist whose id was last dispatched. */
    suspend fun loadArtist() {
        // Each emission replaces the artist field through copy, and collect returns only when the
        // flow completes.
        environment.artists.collect { artist -> setState { copy(artist = artist) } }
    }
}
