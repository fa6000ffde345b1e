/*
 * Exposes a background dispatcher, a state flow holding one selected artist, and a suspending
 * query setter.
 */
package artist

import app.model.Artist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

interface ArtistEnvironment {
    val dispatcher: CoroutineDispatcher
    val artists: MutableStateFlow<Artist>

    suspend fun setSearchQuery(searchQuery: String)
}
