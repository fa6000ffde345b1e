package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel

@Suppress("TooGenericExceptionCaught")
suspend fun loadTrending(viewModel: DiscoverViewModel) {
    // Show the loading state and clear any earlier message before the request, so a stale error
    // never sits beside fresh results.
    viewModel.mutableLoading.value = true
    viewModel.mutableSearch.value = null
    try {
        val response = viewModel.api.getTrendingTracks(limit = 20)

        if (response.headers.code == 0) {
            viewModel.mutableTrending.value = response.results
        } else {
            viewModel.mutableSearch.value = response.headers.errorMessage
        }
    } catch (e: Exception) {
        Log.e("DiscoverViewModel", "Error loading trending", e)
        viewModel.mutableSearch.value = e.message
    } finally {
        viewModel.mutableLoading.value = false
    }
}
