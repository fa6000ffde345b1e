/*
 * Discover screen ViewModel that exposes trending tracks, new releases, per-genre tracks, radios,
 * loading, error and search as read-only StateFlows. Each flow is backed by a MutableStateFlow.
 * Coroutine classes receive this ViewModel and fill those backing flows. Creating the ViewModel
 * starts the trending and radio loads.
 */
package com.brisania.musicplayer.feature.discover

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import com.brisania.basic_library.network.discover.JamendoApi
import kotlinx.coroutines.flow.asStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import app.discover.LoadRadiosCoroutine
import app.discover.LoadTrendingCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import com.brisania.basic_library.network.discover.JamendoRadio
import com.brisania.basic_library.network.discover.JamendoTrack

// ── Discover ViewModel ────────────────────────────────────────────

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    internal val api: JamendoApi
) : ViewModel() {

    @JvmField internal val mutableTrending = MutableStateFlow(emptyList<JamendoTrack>())
    val trending = mutableTrending.asStateFlow()

    @JvmField internal val mutableNewReleases = MutableStateFlow(emptyList<JamendoTrack>())
    val newReleases = mutableNewReleases.asStateFlow()

    /**
     * Each entry maps a genre string to its track list, and the map starts out empty.
     */
    @JvmField internal val genreTracks = MutableStateFlow(emptyMap<String, List<JamendoTrack>>())
    val genre = genreTracks.asStateFlow()

    @JvmField internal val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    @JvmField internal val mutableSelected = MutableStateFlow(emptyList<JamendoRadio>())
    val selected = mutableSelected.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    @JvmField internal val mutableSearch = MutableStateFlow<String?>(null)
    val search = mutableSearch.asStateFlow()

    /** The online search started by the latest query change. */
    internal var searchJob: Job? = null

    /**
     * A fixed list of fifteen lowercase genre tags.
     */
    val genres = listOf(
        "pop",
        "rock",
        "electronic",
        "hiphop",
        "jazz",
        "classical",
        "ambient",
        "folk",
        "reggae",
        "rnb",
        "metal",
        "blues",
        "indie",
        "soundtrack",
        "lounge"
    )

    init {
        // Both loads run at the same time in viewModelScope and are cancelled together when the
        // ViewModel is cleared.
        viewModelScope.launch(block = LoadTrendingCoroutine(this, null))

        viewModelScope.launch(block = LoadRadiosCoroutine(this, null))
    }
}
