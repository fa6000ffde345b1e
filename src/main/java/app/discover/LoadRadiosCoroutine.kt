/*
 * Fetches the radio list through the view model's api and stores it in mutableSelected.
 * LoadRadiosCoroutine wraps that call as a suspend block that launch can run.
 */
package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("TooGenericExceptionCaught")
suspend fun loadRadios(viewModel: DiscoverViewModel) {
    try {
        val response = viewModel.api.getRadios()
        // Code 0 means success; any other code keeps the old list.
        if (response.headers.code == 0) {
            viewModel.mutableSelected.value = response.results
        }
    } catch (e: Exception) {
        // Failures are only logged; the UI gets no error state.
        Log.e("DiscoverViewModel", "Error loading radios", e)
    }
}

/** Suspend block for launch; the second argument is the decompiled completion and is unused. */
class LoadRadiosCoroutine(
    private val viewModel: DiscoverViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(p1: CoroutineScope) = loadRadios(viewModel)
}
