/*
 * Loads up to 20 trending tracks into mutableTrending and tracks progress in mutableLoading.
 * mutableSearch is used as the error text here. LoadTrendingCoroutine wraps the call as a block
 * that launch can run.
 */
package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("TooGenericExceptionCaught")
suspend fun loadTrending(viewModel: DiscoverViewModel) {
    // Sets the spinner and clears the old error before the request, so a retry starts with no
    // error shown.
    viewModel.mutableLoading.value = true
    viewModel.mutableSearch.value = null
    try {
        val response = viewModel.api.getTrendingTracks(limit = 20)

        if (response.headers.code == 0) {
            viewModel.mutableTrending.value = response.results
        } else {
            // A non-zero code shows the server's message and keeps the old list.
            viewModel.mutableSearch.value = response.headers.errorMessage
        }
    } catch (e: Exception) {
        Log.e("DiscoverViewModel", "Error loading trending", e)
        // A thrown exception shows its message as the error.
        viewModel.mutableSearch.value = e.message
    } finally {
        // Runs on every outcome, so loading never stays true.
        viewModel.mutableLoading.value = false
    }
}

/** Suspend block for launch; the second argument is the decompiled completion and is unused. */
class LoadTrendingCoroutine(
    private val viewModel: DiscoverViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = loadTrending(viewModel)
}
