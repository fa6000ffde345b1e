/*
 * Contract for the search holder: a dispatcher, a suspending query setter, and mutable state flows
 * for the query and the artist, album and track results.
 */
package app.search

import app.model.Album
import app.model.Artist
import app.model.MediaItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

interface SearchEnvironmentApi {
    fun dispatcher(): CoroutineDispatcher
    fun trackResults(): MutableStateFlow<List<MediaItem>>

    fun query(): MutableStateFlow<String>

    suspend fun onQueryChanged(value: String)

    fun artistResults(): MutableStateFlow<List<Artist>>
    fun albumResults(): MutableStateFlow<List<Album>>
}
