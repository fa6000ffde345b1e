package com.brisania.musicplayer.feature.discover

import G3.k0_2
import androidx.lifecycle.ViewModel
import com.brisania.basic_library.network.discover.JamendoApi
import pkginfo.a_2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.discover.LoadRadiosCoroutine
import app.discover.LoadTrendingCoroutine
import j8.e_2
import javax.inject.Inject
import app.flow.V_2

// ── Discover ViewModel ────────────────────────────────────────────

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val api: JamendoApi
) : ViewModel() {

    /**
     * Each private value is wrapped by a_2.c under its public name, and the private ones can be
     * written only inside this class.
     */
    private val _trending = V_2.a(emptyList<Any>())
    val trending = a_2.c(_trending)

    private val _newReleases = V_2.a(emptyList<Any>())
    val newReleases = a_2.c(_newReleases)

    private val _genre = V_2.a(emptyMap<Any, Any>())
    val genre = a_2.c(_genre)

    private val _loading = V_2.a(false)
    val loading = a_2.c(_loading)

    private val _selected = V_2.a(emptyList<Any>())
    val selected = a_2.c(_selected)

    private val _error = V_2.a(null)
    val error = a_2.c(_error)

    private val _search = V_2.a(null)
    val search = a_2.c(_search)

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

    /**
     * Trending and radio loads start once, at construction, as two separate launches rather than
     * one after the other.
     */
    init {
        e_2.b(k0_2.d(this), null, null, LoadTrendingCoroutine(this, null), 3)

        e_2.b(k0_2.d(this), null, null, LoadRadiosCoroutine(this, null), 3)
    }
}
