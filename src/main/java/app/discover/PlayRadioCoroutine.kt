/*
 * Looks up a radio's stream by id and passes the stream and its now-playing data to a callback.
 * PlayRadioCoroutine holds the id and callback so the lookup can run under launch.
 */
package app.discover

import android.util.Log
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import kotlinx.coroutines.CoroutineScope
import com.brisania.basic_library.network.discover.JamendoRadioNowPlaying

@Suppress("TooGenericExceptionCaught")
suspend fun playRadio(
    viewModel: DiscoverViewModel,
    radioId: String,
    onStream: (String, JamendoRadioNowPlaying?) -> Unit,
) {
    try {
        val response = viewModel.api.getRadioStream(radioId = radioId)
        // Only the first result is used; a non-zero code or an empty list gives null.
        val result = if (response.headers.code == 0 && response.results.isNotEmpty()) {
            response.results[0]
        } else {
            null
        }

        // The callback runs only when a stream exists; otherwise the caller is never called back.
        result?.stream?.let { stream ->
            onStream(stream, result.playingnow)
        }
    } catch (e: Exception) {
        // Errors are logged and the callback is skipped.
        Log.e("DiscoverViewModel", "Error getting radio stream", e)
    }
}

/** Suspend block for launch: looks up the stream of the radio named [state] and hands it to [onResult]. */
class PlayRadioCoroutine(
    private val viewModel: DiscoverViewModel,
    private val state: String,
    private val onResult: (String, JamendoRadioNowPlaying?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = playRadio(viewModel, state, onResult)
}
