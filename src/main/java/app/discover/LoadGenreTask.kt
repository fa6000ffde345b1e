/*
 * Fetches up to 15 tracks for one tag and stores them under that tag in the view model's genre map
 * by assigning a new map rather than changing the current one. Any exception is logged and leaves
 * the map as it was.
 */
package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import java.util.Collections

internal class LoadGenreTask(
    private val viewModel: DiscoverViewModel,
    private val genre: String,
) {
    suspend fun load() {
        try {
            // all other query parameters keep their defaults
            val response =
                viewModel.api.getTracksByTag(
                    tag = this.genre,
                    limit = 15,
                )
            // Results are stored only when the response header code is 0. Any other code is
            // dropped without a log.
            if (response.headers.code == 0) {
                val currentGenres = viewModel.genreTracks.value
                val newGenres =
                    if (currentGenres.isEmpty()) {
                        // An empty map becomes a one-entry read-only map. Later loads copy the map
                        // into a LinkedHashMap, where a repeated tag overwrites its old list.
                        Collections.singletonMap(this.genre, response.results)
                    } else {
                        LinkedHashMap(currentGenres).also {
                            it[this.genre] = response.results
                        }
                    }
                viewModel.genreTracks.value = newGenres
            }
        } catch (e: Exception) {
            Log.e("DiscoverViewModel", "Error loading genre " + this.genre, e)
        }
    }
}
