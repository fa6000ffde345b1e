/*
 * Keeps ArtistState in step with the repository. From init it collects the repository's artist
 * flow and replaces the state on each emission. dispatch only starts a load, whose result arrives
 * through that flow.
 */
package com.brisania.musicplayer.feature.artist.artist

import androidx.lifecycle.viewModelScope
import base.ViewModelState
import app.data.ArtistRepository
import app.ui.preview.ArtistState
import app.ui.preview.GetArtist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArtistViewModel @Inject constructor(
    private val artistRepository: ArtistRepository
) : ViewModelState<ArtistState, Unit, GetArtist, ArtistRepository>(
    initialState = ArtistState(),
    environment = artistRepository
) {

    init {
        viewModelScope.launch {
            // Each emission replaces the whole state, so the latest artist wins, and collecting
            // stops when viewModelScope is cancelled.
            artistRepository.artist.collect { artist ->
                setState { ArtistState(artist) }
            }
        }
    }

    override fun dispatch(event: GetArtist) {
        viewModelScope.launch(artistRepository.dispatcher) {
            artistRepository.getArtist(event.artistID)
        }
    }
}
