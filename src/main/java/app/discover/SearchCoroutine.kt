/*
 * Searches up to 30 tracks for a query and shows the results in mutableNewReleases. It sets
 * loading and error state around the call. SearchCoroutine binds the query so the search can run
 * under launch.
 */
package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

@Suppress("TooGenericExceptionCaught")
suspend fun search(
    viewModel: DiscoverViewModel,
    query: String,
) {
    viewModel.mutableLoading.value = true
    // Clears any error left from an earlier search.
    viewModel.mutableSearch.value = null
    try {
        val response = viewModel.api.searchTracks(query = query, limit = 30)

        if (response.headers.code == 0) {
            // Success replaces the whole list; a non-zero code leaves it as it was and sets no
            // error.
            viewModel.mutableNewReleases.value = response.results
        }
    } catch (e: CancellationException) {
        // A search replaced by a newer query ends quietly.
        throw e
    } catch (e: Exception) {
        Log.e("DiscoverViewModel", "Error searching", e)
        // The exception message becomes the visible error.
        viewModel.mutableSearch.value = e.message
    } finally {
        // Also runs on cancellation, so a superseded search still turns loading off.
        viewModel.mutableLoading.value = false
    }
}

/** Suspend block for launch: searches tracks for [state]. */
class SearchCoroutine(
    private val viewModel: DiscoverViewModel,
    private val state: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = search(viewModel, state)
}
