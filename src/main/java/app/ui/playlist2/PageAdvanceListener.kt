/*
 * Coil listener that, on a failed request, bumps the shared page index and sets the builder's data
 * to the same Uri again.
 */
package app.ui.playlist2

import android.net.Uri
import androidx.compose.runtime.MutableState
import coil.request.ErrorResult
import coil.request.ImageRequest

class PageAdvanceListener internal constructor(
    val pageController: ImageRequest.Builder,
    val pageUri: Uri,
    val pageIndex: MutableState<Int>,
    val playlistState: MutableState<PlaylistState>
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // With 3 songs lastIndex is 2, so index 2 stops advancing; an empty list has lastIndex -1
        // and never advances.
        if (pageIndex.value < playlistState.value.playlist.songs.lastIndex) {
            pageIndex.value++
            pageController.data(pageUri)
        }
    }
}
