/*
 * Exposes a dispatcher for album work and a writable flow of albums.
 */
package albumlist

import app.model.Album
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

interface AlbumListEnvironment {

    val scope: CoroutineDispatcher
    val albums: MutableStateFlow<List<Album>>
}
