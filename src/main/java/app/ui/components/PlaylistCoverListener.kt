package app.ui.components

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.model.MediaItem
import coil.request.ErrorResult
import coil.request.ImageRequest

/** When a song's cover fails to load, the playlist card tries the next song's. */
class PlaylistCoverListener(
    private val songs: List<MediaItem>,
    @Suppress("unused") private val builder: ImageRequest.Builder,
    private val uri: Uri,
    private val selectedIndex: MutableState<Int>,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Only errors for this listener's own uri advance the index, and never past the last song,
        // so a playlist of broken covers stops at its last one.
        if (request.data == uri && selectedIndex.value < songs.lastIndex) {
            selectedIndex.value++
        }
    }
}
