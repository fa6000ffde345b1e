package datasource

import app.model.Playlist
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playlist.data.PlaylistDao
import song.SongDao

/**
 * Room tables behind the repository. Favourites (id 0) and "Just played" (id 1) are added once, at
 * construction; rows that already exist keep their songs.
 */
@Singleton
class LocalDatasource @Inject constructor(
    val songDao: SongDao,
    val playlistDao: PlaylistDao,
) {
    init {
        // Runs on a scope that is not kept, so nothing cancels it and no caller can wait for the
        // default rows to exist.
        CoroutineScope(Dispatchers.IO).launch {
            playlistDao.insertPlaylists(Playlist.FAVORITES, Playlist.RECENTLY_PLAYED)
        }
    }
}
