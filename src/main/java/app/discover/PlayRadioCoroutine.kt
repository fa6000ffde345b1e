package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel

@Suppress("TooGenericExceptionCaught")
suspend fun playRadio(
    viewModel: DiscoverViewModel,
    radioId: String,
    onStream: RadioPlayer,
) {
    try {
        val response = viewModel.api.getRadioStream(radioId = radioId)
        // Only the first result is used. An error code, an empty list or a null stream means
        // onStream is never called.
        val result = if (response.headers.code == 0 && response.results.isNotEmpty()) {
            response.results[0]
        } else {
            null
        }

        result?.stream?.let { stream ->
            onStream(stream, result.playingnow)
        }
    } catch (e: Exception) {
        Log.e("DiscoverViewModel", "Error getting radio stream", e)
    }
}
