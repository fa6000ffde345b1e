/*
 * Gives artist-list consumers the background dispatcher and the shared artist state flow.
 */
package app.artist.list

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.Artist

interface ArtistListEnvironment {
    fun getDispatcher(): CoroutineDispatcher
    fun getState(): MutableStateFlow<List<Artist>>
}
