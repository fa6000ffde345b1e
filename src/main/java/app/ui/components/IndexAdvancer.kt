package app.ui.components

import android.net.Uri
import androidx.compose.runtime.MutableState
import image.ImageSource

/**
 * On a failed image load, moves to the next song and retries the request with the same uri.
 */
class IndexAdvancer(
    val songs: List<*>,
    val listener: ImageSource.Request,
    val uri: Uri,
    val indexState: MutableState<Int>,
) : ImageSource.Listener {
    // Moves to the next entry while one remains
    override fun onError() {
        // Stops at the last index, so an empty list or final failure never advances past the end.
        if (indexState.value < songs.lastIndex) {
            indexState.value += 1
            listener.uri = uri
        }
    }
}
