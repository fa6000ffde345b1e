/*
 * Keeps playlistsState, which is also exposed as playlistsFlow, filled with the stored playlists
 * in the chosen sort order. Construction launches a coroutine on the injected dispatcher, and
 * PlaylistUpdater writes each sorted result back into playlistsState. The list stays empty until
 * the first result arrives.
 */
package playlist

import app.datastore2.AppDatastore
import app.model.Playlist
import app.repository.AlbumRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PlaylistListEnvironment
    @Inject
    constructor(
        @Named("Dispatcher.IO")
        override val dispatcher: CoroutineDispatcher,
        val playlistStore: AppDatastore,
        val repository: AlbumRepository,
    ) : Environment {
        val playlistsState = MutableStateFlow<List<Playlist>>(emptyList())

        override val playlistsFlow = playlistsState

        init {
            CoroutineScope(dispatcher).launch {
                // combine first emits once both the playlist DAO flow and the sort option flow
                // have a value, then again whenever either one changes.
                combine(
                    repository.dataSource.playlistDao.getPlaylists(),
                    playlistStore.sortPlaylistFlow,
                ) { playlists, sortOrder ->
                    playlists to sortOrder
                }.collect(PlaylistUpdater(this@PlaylistListEnvironment))
            }
        }
    }
