package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel

/**
 * A nonzero header code leaves the current value untouched, and failures are only logged.
 */
@Suppress("TooGenericExceptionCaught")
suspend fun loadRadios(viewModel: DiscoverViewModel) {
    try {
        val response = viewModel.api.getRadios()
        if (response.headers.code == 0) {
            viewModel.mutableSelected.value = response.results
        }
    } catch (e: Exception) {
        Log.e("DiscoverViewModel", "Error loading radios", e)
    }
}
