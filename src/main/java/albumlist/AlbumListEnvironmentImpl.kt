/*
 * Builds the album list by grouping media items by album id and sorting the groups by the stored
 * sort option, and rebuilds it whenever either source changes. Collection starts in the
 * constructor, on a scope created over the IO dispatcher, and each result replaces the value of
 * the state flow exposed as albums.
 */
package albumlist

import app.datastore2.AppDatastore
import app.model.Album
import app.repository.AlbumRepository
import options.SortAlbumOption
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AlbumListEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") private val ioDispatcher: CoroutineDispatcher,
    private val settings: AppDatastore,
    private val repository: AlbumRepository,
) : AlbumListEnvironment {

    private val albumsState = MutableStateFlow<List<Album>>(emptyList())

    override val scope: CoroutineDispatcher
        get() = ioDispatcher
    override val albums: MutableStateFlow<List<Album>>
        get() = albumsState

    init {
        // The new scope belongs to no caller, so no caller's cancellation stops this collection.
        CoroutineScope(ioDispatcher).launch {
            val mediaItems = repository.getMediaItems()
            // combine emits only after both flows have emitted once, then again on each new value
            // from either, pairing the latest of each.
            mediaItems.combine(
                settings.sortAlbumFlow
            ) { mediaItems, sortMode -> mediaItems to sortMode }.collect {
                val albumList = it.first
                    .groupBy { it.albumId }
                    .map {
                        // Name, artist and artistId come from the group's first item; groupBy
                        // never yields an empty group, so index 0 always exists.
                        Album(
                            id = it.key,
                            name = it.value[0].album,
                            artist = it.value[0].artist,
                            artistId = it.value[0].artistId,
                            songs = it.value
                        )
                    }
                // This when is exhaustive, so a new SortAlbumOption value needs its own branch here.
                val sortedAlbumList = when (it.second) {
                    SortAlbumOption.Name -> albumList.sortedBy { it.name }
                    SortAlbumOption.Artist -> albumList.sortedBy { it.artist }
                }
                albumsState.value = sortedAlbumList
            }
        }
    }
}
