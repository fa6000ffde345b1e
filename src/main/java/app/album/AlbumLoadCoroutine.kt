/*
 * Invoking it suspends while it collects the environment's album flow, passing each album to
 * AlbumCollector.
 */
package app.album

import com.brisania.musicplayer.feature.album.album.AlbumViewModel

class AlbumLoadCoroutine(private val viewModel: AlbumViewModel) {
    suspend operator fun invoke() {
        viewModel.environment.observeAlbum().collect(AlbumCollector(viewModel))
    }
}
