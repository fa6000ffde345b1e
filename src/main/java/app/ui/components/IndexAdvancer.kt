/*
 * An image-load error listener that advances the shared song index and sets the builder's data
 * back to uri.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.runtime.MutableState
import coil.request.ErrorResult
import coil.request.ImageRequest

class IndexAdvancer(
    val songs: List<*>,
    val listener: ImageRequest.Builder,
    val uri: Uri,
    val indexState: MutableState<Int>,
) : ImageRequest.Listener {
    // Moves to the next entry while one remains
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // lastIndex is -1 for an empty list, so nothing changes; with three songs, errors move 0
        // to 1 to 2, then stop.
        if (indexState.value < songs.lastIndex) {
            indexState.value += 1
            listener.data(uri)
        }
    }
}
