/*
 * Updates the view model's state with each album a flow emits, writing a copy of the current state
 * with only the album field replaced.
 */
package app.album

import app.model.Album
import com.brisania.musicplayer.feature.album.album.AlbumViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumCollector(private val viewModel: AlbumViewModel) : FlowCollector<Album> {
    override suspend fun emit(value: Album) {
        val albumState = viewModel.state.value.copy(album = value)
        viewModel.mutableState.value = albumState
    }
}
