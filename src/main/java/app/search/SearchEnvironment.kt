/*
 * Keeps an in-memory copy of the media library and filters it by a search query, exposing artist,
 * album and track matches as state flows. Construction starts two collectors on the injected
 * dispatcher. One rebuilds albums and artists from each library emission and then refilters. The
 * other refilters whenever the query changes. Both replace the shared library lists or read them
 * only while holding the allTracks monitor, so a filter never sees a half-replaced library.
 */
package app.search

import app.model.Album
import app.model.Artist
import app.model.MediaItem
import app.repository.AlbumRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the search query and the library results that match it.
 */
class SearchEnvironment @Inject constructor(
    @Named("Dispatcher.IO") private val dispatcher: CoroutineDispatcher,
    private val repository: AlbumRepository
) : SearchEnvironmentApi {

    private val queryState = MutableStateFlow("")
    private val _albumResults = MutableStateFlow<List<Album>>(emptyList())
    private val _artistResults = MutableStateFlow<List<Artist>>(emptyList())
    private val _trackResults = MutableStateFlow<List<MediaItem>>(emptyList())

    /**
     * These three lists are only touched inside synchronized(allTracks), so that one monitor
     * guards all of them together.
     */
    private val allTracks = ArrayList<MediaItem>()
    private val allAlbums = ArrayList<Album>()
    private val allArtists = ArrayList<Artist>()

    /**
     * Each collector runs in its own scope on the dispatcher, so library updates and query changes
     * are handled concurrently from the moment the object is built.
     */
    init {
        CoroutineScope(dispatcher).launch { LibraryObserver(repository = repository).observe() }
        CoroutineScope(dispatcher).launch { QueryObserver(queryState = queryState).observe() }
    }

    /**
     * Set the search query.
     */
    override suspend fun onQueryChanged(value: String) {
        // StateFlow ignores a value equal to the current one, so setting the same query again
        // triggers no new filter pass.
        queryState.value = value
    }

    override fun dispatcher() = dispatcher
    override fun trackResults() = _trackResults
    override fun query() = queryState
    override fun artistResults() = _artistResults
    override fun albumResults() = _albumResults

    /** Observes the full media library and keeps the in-memory lists up to date. */
    private inner class LibraryObserver(
        private val repository: AlbumRepository
    ) {
        /** Start collecting the library. */
        suspend fun observe() {
            // collect suspends for as long as the repository flow runs, handling each emitted
            // track list in turn.
            repository.mediaItems().collect(LibraryCollector())
        }

        /** Groups the tracks into artists and albums. */
        private inner class LibraryCollector : FlowCollector<List<MediaItem>> {
            override suspend fun emit(value: List<MediaItem>) {
                val allMediaItems = value
                val tracksByArtist = allMediaItems.groupBy { it.artistId }
                // For example, three tracks with albumId 7 become one Album with id 7, its name
                // and artist taken from the first of those tracks, and all three as songs; groupBy
                // never makes empty groups, so tracks[0] always exists.
                val albums =
                    allMediaItems.groupBy { it.albumId }.map { (albumId, tracks) ->
                        Album(
                            id = albumId,
                            name = tracks[0].album,
                            artist = tracks[0].artist,
                            artistId = tracks[0].artistId,
                            songs = tracks
                        )
                    }
                // An album is filed under the artistId of its first track.
                val albumsByArtist = albums.groupBy { it.artistId }
                // An artist with no grouped albums gets an empty album list instead of null.
                val artists = tracksByArtist.map { (artistId, tracks) ->
                    Artist(
                        id = artistId,
                        name = tracks[0].artist,
                        songs = tracks,
                        albums = albumsByArtist[artistId] ?: emptyList()
                    )
                }

                // All three lists are cleared and refilled under one lock, so a concurrent filter
                // sees either the old library or the new one.
                synchronized(allTracks) {
                    allTracks.clear()
                    allAlbums.clear()
                    allArtists.clear()
                    allTracks.addAll(allMediaItems)
                    allAlbums.addAll(albums)
                    allArtists.addAll(artists)
                }
                // The query collector only fires on query changes, so the new library is filtered
                // here against the current query.
                QueryObserver(queryState = queryState).refresh()
            }
        }
    }

    /** Filters artists/albums/tracks by the search query. */
    private inner class QueryObserver(
        private val queryState: MutableStateFlow<String>
    ) {
        /** Start observing and emit filtered results on query changes. */
        suspend fun observe() {
            queryState.collect(QueryFilter())
        }

        /** Re-filter the current query against the library. */
        suspend fun refresh() = QueryFilter().emit(queryState.value)

        private inner class QueryFilter : FlowCollector<String> {
            override suspend fun emit(value: String) {
                filterByQuery(value)
            }

            // Matching is case-insensitive substring: a track matches on displayName or title, and
            // artists and albums match on name, so "ab" finds the title "Abbey".
            private fun filterByQuery(q: String) {
                synchronized(allTracks) {
                    val t = allTracks
                        .filter { it.displayName.contains(q, ignoreCase = true) || it.title.contains(q, ignoreCase = true) }
                    val ar = allArtists.filter { it.name.contains(q, ignoreCase = true) }
                    val ab = allAlbums.filter { it.name.contains(q, ignoreCase = true) }

                    // The three results are published while the lock is still held, so a library
                    // refresh and a query change cannot interleave their writes.
                    _artistResults.value = ar
                    _albumResults.value = ab
                    _trackResults.value = t
                }
            }
        }
    }
}
