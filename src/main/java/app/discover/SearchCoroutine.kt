package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel

@Suppress("TooGenericExceptionCaught")
suspend fun search(
    viewModel: DiscoverViewModel,
    query: String,
) {
    viewModel.mutableLoading.value = true
    viewModel.mutableSearch.value = null
    try {
        val response = viewModel.api.searchTracks(query = query, limit = 30)

        // A nonzero code sets no message here, unlike loadTrending. Only an exception fills
        // mutableSearch.
        if (response.headers.code == 0) {
            viewModel.mutableNewReleases.value = response.results
        }
    } catch (e: Exception) {
        Log.e("DiscoverViewModel", "Error searching", e)
        viewModel.mutableSearch.value = e.message
    } finally {
        viewModel.mutableLoading.value = false
    }
}
