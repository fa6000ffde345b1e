/*
 * Invoking it asks the view model's environment to load the album with the action's id.
 */
package app.album

import app.album.GetAlbum
import com.brisania.musicplayer.feature.album.album.AlbumViewModel

class AlbumDispatchCoroutine(private val viewModel: AlbumViewModel, private val action: GetAlbum) {
    suspend operator fun invoke() {
        viewModel.environment.loadAlbum(action.id)
    }
}
